/*
 * Offers a static init hook whose body does no work when called.
 */
package com.priritia.video;

public class PlayerInit {

    public static void init() {
    }
}
