/*
 * Gives each data-binding variable name a fixed int id, which binding code passes instead of the
 * name when it sets a variable or reports a change. The ids run without gaps from 0 to 70, one per
 * name. Being compile-time constants, these values are copied into the Java code that reads them,
 * so any renumbering also needs that code rebuilt.
 */
package metro.mobile;

/**
 * Ids of the data-binding variables: 0-59 as in the table of com.allara.metro.DataBinderMapperImpl,
 * then the variables the code sets that the table lacks.
 */
public class BR {
    /**
     * The Android data-binding library uses the id 0 to mean every property at once, so _all stays
     * 0 and names no real variable.
     */
    public static final int _all = 0;
    /**
     * VM and vm (57) are separate ids because the names differ in case. A layout reads only the
     * spelling it declares, so setting the other one has no effect on it.
     */
    public static final int VM = 1;
    public static final int animate = 2;
    public static final int banner = 3;
    public static final int body = 4;
    public static final int card = 5;
    public static final int cardNumber = 6;
    public static final int cardType = 7;
    public static final int cardTypeId = 8;
    public static final int classification = 9;
    public static final int classificationsCollapse = 10;
    public static final int classificationsLoading = 11;
    public static final int clickListener = 12;
    public static final int consent = 13;
    public static final int count = 14;
    public static final int coupon = 15;
    public static final int delayAdding = 16;
    public static final int descriptionCollapse = 17;
    public static final int detail = 18;
    public static final int distance = 19;
    public static final int enableSelection = 20;
    public static final int error = 21;
    public static final int errorListener = 22;
    public static final int errorType = 23;
    public static final int flyer = 24;
    public static final int hasError = 25;
    public static final int hasLabel = 26;
    public static final int hasMargin = 27;
    public static final int hasTitle = 28;
    public static final int healthyProduct = 29;
    public static final int icon = 30;
    public static final int important = 31;
    public static final int isLoading = 32;
    public static final int isSelected = 33;
    public static final int item = 34;
    public static final int loading = 35;
    public static final int my = 36;
    public static final int overlayEnabled = 37;
    public static final int pageNo = 38;
    public static final int points = 39;
    public static final int product = 40;
    public static final int request = 41;
    public static final int requireConsent = 42;
    public static final int requireEmail = 43;
    public static final int selectedItem = 44;
    public static final int service = 45;
    public static final int showClassifications = 46;
    public static final int showCoupons = 47;
    public static final int showLater = 48;
    public static final int showStoreInRangeVoucher = 49;
    public static final int store = 50;
    public static final int title = 51;
    public static final int type = 52;
    public static final int unusedListEmpty = 53;
    public static final int usedListEmpty = 54;
    public static final int userProduct = 55;
    public static final int usualProduct = 56;
    public static final int vm = 57;
    public static final int voucher = 58;
    public static final int voucherExpiredApplicable = 59;
    /**
     * A new variable must take the next free number, 71. Reusing a taken number would make two
     * names set the same slot.
     */
    public static final int account = 60;
    public static final int actionType = 61;
    public static final int activeItem = 62;
    public static final int enable = 63;
    public static final int family = 64;
    public static final int flag = 65;
    public static final int listener = 66;
    public static final int marker = 67;
    public static final int userSession = 68;
    public static final int viewModel = 69;
    public static final int program = 70;
}
