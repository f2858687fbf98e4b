/*
 * Subclasses FileProvider unchanged, adding a separate provider class for file URIs.
 */
package com.fenvovio.baselibrary.util;

import android.support.v4.content.FileProvider;

public class CommonApkProvider extends FileProvider{
}
