/*
 * Declares a class with no members or behaviour.
 */
package com.priritia.sonkwoandroid.mine.v2

class MinePageRepository {
    
}
