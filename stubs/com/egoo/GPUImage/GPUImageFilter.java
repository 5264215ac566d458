/*
 * Stand-in for com.egoo.GPUImage.GPUImageFilter, the renderer's filter. The stand-in view draws the
 * bitmap as it is, so a filter carries no effect.
 */
package com.egoo.GPUImage;

public class GPUImageFilter {
}
