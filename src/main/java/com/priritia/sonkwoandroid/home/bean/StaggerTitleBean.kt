package com.priritia.sonkwoandroid.home.bean

/** A section title row in the recommend waterfall. */
class StaggerTitleBean(var title: String = "")
