package com.taldalia.sdk;

/**
 * One product of a store query, handed to TaldaLiaInitListener.onProductQueryResult; no channel in
 * this build queries products.
 */
public class ProductQueryResult
{
}
