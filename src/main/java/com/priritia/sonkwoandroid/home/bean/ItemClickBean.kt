package com.priritia.sonkwoandroid.home.bean

/** One reason offered by the long-press "not interested" dialog of the recommend feed. */
class ItemClickBean(var name: String? = null)
