/*
 * Wraps one immutable Boolean flag, isLogOut, in a plain class.
 */
package com.priritia.rnmodule.logout

class LogOutBean(val isLogOut: Boolean)
