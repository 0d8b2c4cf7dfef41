package com.ixdeno.bitstore;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
