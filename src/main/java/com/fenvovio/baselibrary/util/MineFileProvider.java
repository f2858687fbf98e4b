package com.fenvovio.baselibrary.util;

import android.support.v4.content.FileProvider;

/**
 *@描述 FileProvider 子类，供调用摄像头时提供文件 Uri
 */
public class MineFileProvider extends FileProvider {
}
