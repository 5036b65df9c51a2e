package com.tencent.cos.xml.model;

/**
 * Stand-in for the Tencent COS SDK's request result (nothing of it is read here).
 */
public class CosXmlResult
{
}
