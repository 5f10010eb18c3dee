/*
 * Marker interface for the render layer; it declares no members.
 */
package com.obnotro.common.view.video

interface IVideoRenderLayer
