/*
 * Builds the TUIKit configuration by attaching a default, empty custom emoji configuration to the
 * kit's global configs and returning what the setter returns.
 */
package com.jalvotec.systemtrailwinghome.helper;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        TUIKitConfigs configs = TUIKit.getConfigs();
        // CustomFaceConfig
        CustomFaceConfig customFaceConfig = initCustomFaceConfig();
        return configs.setCustomFaceConfig(customFaceConfig);
    }

    /**
     * 配置自定义表情
     */
    private CustomFaceConfig initCustomFaceConfig() {
        return new CustomFaceConfig();
    }
}
