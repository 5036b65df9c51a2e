package com.obmelor.fswy;

/**
 * Charge details of a Huawei build; this build holds one and reads none of it.
 */
public class HwSdkChargeInfo
{
}
