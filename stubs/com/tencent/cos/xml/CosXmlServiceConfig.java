package com.tencent.cos.xml;

/**
 * Stand-in for the Tencent COS SDK's service settings; only the region is kept.
 */
public class CosXmlServiceConfig
{
    private final String region;

    private CosXmlServiceConfig(Builder builder)
    {
        region = builder.region;
    }

    public String getRegion()
    {
        return region;
    }

    public static class Builder
    {
        private String region;

        public Builder setRegion(String region)
        {
            this.region = region;
            return this;
        }

        public CosXmlServiceConfig builder()
        {
            return new CosXmlServiceConfig(this);
        }
    }
}
