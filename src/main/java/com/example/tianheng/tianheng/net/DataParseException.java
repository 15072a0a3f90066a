package com.example.tianheng.tianheng.net;

import java.io.IOException;

/**
 * 数据解析错误
 */
public class DataParseException extends IOException {
}
