package wellero.com.widget.rtlviewpager;

public final class R {
}
