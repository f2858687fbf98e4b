/*
 * Empty marker type for model classes in the MVP layer.
 */
package com.fenvovio.baselibrary.mvp;

public interface IModel {
}
