/*
 * Carries the points balance, as a string, for the POINTS_PAY entry.
 */
package com.priritia.sonkwoandroid.payment.bean

class PointsPayData(val pointsBalance: String)
