/*
 * Stand-in for com.egoo.GPUImage.GPUImage, the renamed, customised image-filter renderer that is not
 * in the tree. Only its scale type is used.
 */
package com.egoo.GPUImage;

public class GPUImage {

    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }
}
