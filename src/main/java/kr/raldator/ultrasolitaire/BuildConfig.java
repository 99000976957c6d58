package kr.raldator.ultrasolitaire;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
