/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.priritia.sonkwoandroid.kit

class MessageUIWrapper
