// Stand-in for TUIKit (customised): custom emoji configuration (the app adds no emoji groups).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
