// plain stand-in for the news content SDK (no server here)
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);
}
