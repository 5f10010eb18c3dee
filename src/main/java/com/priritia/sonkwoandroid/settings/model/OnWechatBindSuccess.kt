package com.priritia.sonkwoandroid.settings.model
