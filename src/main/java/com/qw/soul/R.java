package com.qw.soul;

public final class R {
  private R() { }

  public static final class string {
    public static final int permission_jump_failed = 0x7f0e0041;
    public static final int permission_calender = 0x7f0e003d;
    public static final int permission_call = 0x7f0e003e;
    public static final int permission_camera = 0x7f0e003f;
    public static final int permission_contact = 0x7f0e0040;
    public static final int permission_location = 0x7f0e0042;
    public static final int permission_microphone = 0x7f0e0043;
    public static final int permission_phone_status = 0x7f0e0044;
    public static final int permission_sensor = 0x7f0e0045;
    public static final int permission_sms = 0x7f0e0046;
    public static final int permission_storage = 0x7f0e0047;
    public static final int permission_undefined = 0x7f0e0048;

    private string() { }
  }
}
