/*
 * Marker type that makes every routing parameter bean Java-Serializable.
 */
package com.obnotro.base.router.bean

import java.io.Serializable

interface IRoutingBean : Serializable
