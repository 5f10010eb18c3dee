/*
 * Holds one fixed flag that says whether a status bar is needed.
 */
package com.priritia.rnmodule

class NeedStatusBar(val need: Boolean)
