/*
 * Declares UILoadingView as an empty class with no body or members.
 */
package com.priritia.sonkwoandroid.kit.state.view

class UILoadingView
