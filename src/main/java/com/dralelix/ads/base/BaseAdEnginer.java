package com.dralelix.ads.base;

import android.content.Context;

/**
 * 广告平台引擎，负责平台初始化并创建广告实例
 */
public abstract class BaseAdEnginer {

    protected Context mContext;
    /***
     * 广告平台提供的ID
     */
    protected String mAppId;

    public void init(Context context, String appId) {
        mContext = context;
        mAppId = appId;
    }

    /**
     * 创建广告
     * @param type 广告类型 banner, interest, reward, native
     * @return 广告实例，不支持的类型返回null
     */
    public abstract AbsBaseAdRealize create(String type);

    public abstract String getPlatformName();

    public int getVersion() {
        return 0;
    }
}
