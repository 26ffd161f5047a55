// Stand-in for OpenMediation's impression data: one shown ad and its revenue in USD.
package com.openmediation.sdk;

public class ImpressionData {
    private final String placementId;
    private final String adType;
    private final String networkName;
    private final double revenue;

    ImpressionData(String placementId, String adType, String networkName, double revenue) {
        this.placementId = placementId;
        this.adType = adType;
        this.networkName = networkName;
        this.revenue = revenue;
    }

    public String getPlacementName() {
        return placementId;
    }

    public String getPlacementAdType() {
        return adType;
    }

    public String getAdNetworkName() {
        return networkName;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return "USD";
    }

    public String getPrecision() {
        return "estimated";
    }
}
