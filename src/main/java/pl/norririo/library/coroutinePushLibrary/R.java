package pl.norririo.library.coroutinePushLibrary;

public final class R {
  private R() {}

  public static final class string {
    public static final int second_value = 0x7f1302d4;

    private string() {}
  }
}
