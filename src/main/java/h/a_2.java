package h;

/**
 * Attribute resource ids, held as compile-time constants. They are inlined into callers, so
 * changing a value here does not update code that was already compiled.
 */
public final class a_2 {

    public static final int actionBarDivider = 2130968579;

    public static final int actionBarItemBackground = 2130968580;

    public static final int actionBarPopupTheme = 2130968581;

    public static final int actionBarSize = 2130968582;

    public static final int actionBarSplitStyle = 2130968583;

    public static final int actionBarStyle = 2130968584;

    public static final int actionBarTabBarStyle = 2130968585;

    public static final int actionBarTabStyle = 2130968586;

    public static final int actionBarTabTextStyle = 2130968587;

    public static final int actionBarTheme = 2130968588;

    public static final int actionBarWidgetTheme = 2130968589;

    public static final int actionButtonStyle = 2130968590;

    public static final int actionDropDownStyle = 2130968591;

    public static final int actionLayout = 2130968592;

    public static final int actionMenuTextAppearance = 2130968593;

    public static final int actionMenuTextColor = 2130968594;

    public static final int actionModeBackground = 2130968595;

    public static final int actionModeCloseButtonStyle = 2130968596;

    public static final int actionModeCloseContentDescription = 2130968597;

    public static final int actionModeCloseDrawable = 2130968598;

    public static final int actionModeCopyDrawable = 2130968599;

    public static final int actionModeCutDrawable = 2130968600;

    public static final int actionModeFindDrawable = 2130968601;

    public static final int actionModePasteDrawable = 2130968602;

    public static final int actionModePopupWindowStyle = 2130968603;

    public static final int actionModeSelectAllDrawable = 2130968604;

    public static final int actionModeShareDrawable = 2130968605;

    public static final int actionModeSplitBackground = 2130968606;

    public static final int actionModeStyle = 2130968607;

    public static final int actionModeTheme = 2130968608;

    public static final int actionModeWebSearchDrawable = 2130968609;

    public static final int actionOverflowButtonStyle = 2130968610;

    public static final int actionOverflowMenuStyle = 2130968611;

    public static final int actionProviderClass = 2130968612;

    public static final int actionViewClass = 2130968614;

    public static final int activityChooserViewStyle = 2130968617;

    public static final int alertDialogButtonGroupStyle = 2130968623;

    public static final int alertDialogCenterButtons = 2130968624;

    public static final int alertDialogStyle = 2130968625;

    public static final int alertDialogTheme = 2130968626;

    public static final int allowStacking = 2130968633;

    public static final int alphabeticModifiers = 2130968635;

    public static final int arrowHeadLength = 2130968651;

    public static final int arrowShaftLength = 2130968652;

    public static final int autoCompleteTextViewStyle = 2130968657;

    public static final int autoSizeMaxTextSize = 2130968660;

    public static final int autoSizeMinTextSize = 2130968661;

    public static final int autoSizePresetSizes = 2130968662;

    public static final int autoSizeStepGranularity = 2130968663;

    public static final int autoSizeTextType = 2130968664;

    public static final int background = 2130968668;

    public static final int backgroundSplit = 2130968756;

    public static final int backgroundStacked = 2130968758;

    public static final int backgroundTint = 2130968762;

    public static final int backgroundTintMode = 2130968763;

    public static final int barLength = 2130968793;

    public static final int borderlessButtonStyle = 2130968906;

    public static final int buttonBarButtonStyle = 2130968928;

    public static final int buttonBarNegativeButtonStyle = 2130968929;

    public static final int buttonBarNeutralButtonStyle = 2130968930;

    public static final int buttonBarPositiveButtonStyle = 2130968931;

    public static final int buttonBarStyle = 2130968932;

    public static final int buttonCompat = 2130968933;

    public static final int buttonGravity = 2130968934;

    public static final int buttonIconDimen = 2130968936;

    public static final int buttonPanelSideLayout = 2130968939;

    public static final int buttonStyle = 2130968942;

    public static final int buttonStyleSmall = 2130968943;

    public static final int buttonTint = 2130968945;

    public static final int buttonTintMode = 2130968946;

    public static final int checkMarkCompat = 2130968984;

    public static final int checkMarkTint = 2130968985;

    public static final int checkMarkTintMode = 2130968986;

    public static final int checkboxStyle = 2130968987;

    public static final int checkedTextViewStyle = 2130968998;

    public static final int closeIcon = 2130969035;

    public static final int closeItemLayout = 2130969042;

    public static final int collapseContentDescription = 2130969044;

    public static final int collapseIcon = 2130969045;

    public static final int color = 2130969059;

    public static final int colorAccent = 2130969060;

    public static final int colorBackgroundFloating = 2130969061;

    public static final int colorButtonNormal = 2130969062;

    public static final int colorControlActivated = 2130969066;

    public static final int colorControlHighlight = 2130969067;

    public static final int colorControlNormal = 2130969068;

    public static final int colorError = 2130969069;

    public static final int colorPrimary = 2130969098;

    public static final int colorPrimaryDark = 2130969100;

    public static final int colorSwitchThumbNormal = 2130969127;

    public static final int commitIcon = 2130969146;

    public static final int contentDescription = 2130969173;

    public static final int contentInsetEnd = 2130969174;

    public static final int contentInsetEndWithActions = 2130969175;

    public static final int contentInsetLeft = 2130969176;

    public static final int contentInsetRight = 2130969177;

    public static final int contentInsetStart = 2130969178;

    public static final int contentInsetStartWithNavigation = 2130969179;

    public static final int controlBackground = 2130969191;

    public static final int customNavigationLayout = 2130969226;

    public static final int defaultQueryHint = 2130969248;

    public static final int dialogCornerRadius = 2130969258;

    public static final int dialogPreferredPadding = 2130969263;

    public static final int dialogTheme = 2130969264;

    public static final int displayOptions = 2130969267;

    public static final int divider = 2130969268;

    public static final int dividerHorizontal = 2130969273;

    public static final int dividerPadding = 2130969279;

    public static final int dividerVertical = 2130969281;

    public static final int drawableBottomCompat = 2130969291;

    public static final int drawableEndCompat = 2130969292;

    public static final int drawableLeftCompat = 2130969293;

    public static final int drawableRightCompat = 2130969294;

    public static final int drawableSize = 2130969295;

    public static final int drawableStartCompat = 2130969296;

    public static final int drawableTint = 2130969297;

    public static final int drawableTintMode = 2130969298;

    public static final int drawableTopCompat = 2130969299;

    public static final int drawerArrowStyle = 2130969300;

    public static final int dropDownListViewStyle = 2130969304;

    public static final int dropdownListPreferredItemHeight = 2130969305;

    public static final int editTextBackground = 2130969310;

    public static final int editTextColor = 2130969311;

    public static final int editTextStyle = 2130969313;

    public static final int elevation = 2130969317;

    public static final int emojiCompatEnabled = 2130969324;

    public static final int expandActivityOverflowButtonDrawable = 2130969359;

    public static final int firstBaselineToTopHeight = 2130969429;

    public static final int fontFamily = 2130969470;

    public static final int fontVariationSettings = 2130969481;

    public static final int gapBetweenBars = 2130969490;

    public static final int goIcon = 2130969493;

    public static final int height = 2130969512;

    public static final int hideOnContentScroll = 2130969520;

    public static final int homeAsUpIndicator = 2130969529;

    public static final int homeLayout = 2130969530;

    public static final int icon = 2130969537;

    public static final int iconTint = 2130969596;

    public static final int iconTintMode = 2130969597;

    public static final int iconifiedByDefault = 2130969604;

    public static final int imageButtonStyle = 2130969609;

    public static final int indeterminateProgressStyle = 2130969617;

    public static final int initialActivityCount = 2130969626;

    public static final int isLightTheme = 2130969632;

    public static final int itemPadding = 2130969649;

    public static final int lastBaselineToBottomHeight = 2130969683;

    public static final int layout = 2130969690;

    public static final int lineHeight = 2130969779;

    public static final int listChoiceBackgroundIndicator = 2130969783;

    public static final int listChoiceIndicatorMultipleAnimated = 2130969784;

    public static final int listChoiceIndicatorSingleAnimated = 2130969785;

    public static final int listDividerAlertDialog = 2130969786;

    public static final int listItemLayout = 2130969787;

    public static final int listLayout = 2130969788;

    public static final int listMenuViewStyle = 2130969789;

    public static final int listPopupWindowStyle = 2130969790;

    public static final int listPreferredItemHeight = 2130969791;

    public static final int listPreferredItemHeightLarge = 2130969792;

    public static final int listPreferredItemHeightSmall = 2130969793;

    public static final int listPreferredItemPaddingEnd = 2130969794;

    public static final int listPreferredItemPaddingLeft = 2130969795;

    public static final int listPreferredItemPaddingRight = 2130969796;

    public static final int listPreferredItemPaddingStart = 2130969797;

    public static final int logo = 2130969801;

    public static final int logoDescription = 2130969803;

    public static final int maxButtonHeight = 2130969902;

    public static final int measureWithLargestChild = 2130969913;

    public static final int menu = 2130969914;

    public static final int multiChoiceItemLayout = 2130969983;

    public static final int navigationContentDescription = 2130969985;

    public static final int navigationIcon = 2130969986;

    public static final int navigationMode = 2130969988;

    public static final int numericModifiers = 2130970000;

    public static final int overlapAnchor = 2130970020;

    public static final int paddingBottomNoButtons = 2130970022;

    public static final int paddingEnd = 2130970024;

    public static final int paddingStart = 2130970027;

    public static final int paddingTopNoTitle = 2130970029;

    public static final int panelBackground = 2130970031;

    public static final int panelMenuListTheme = 2130970032;

    public static final int panelMenuListWidth = 2130970033;

    public static final int popupMenuStyle = 2130970073;

    public static final int popupTheme = 2130970074;

    public static final int popupWindowStyle = 2130970075;

    public static final int preserveIconSpacing = 2130970091;

    public static final int progressBarPadding = 2130970097;

    public static final int progressBarStyle = 2130970098;

    public static final int queryBackground = 2130970104;

    public static final int queryHint = 2130970105;

    public static final int radioButtonStyle = 2130970107;

    public static final int ratingBarStyle = 2130970109;

    public static final int ratingBarStyleIndicator = 2130970110;

    public static final int ratingBarStyleSmall = 2130970111;

    public static final int searchHintIcon = 2130970147;

    public static final int searchIcon = 2130970148;

    public static final int searchViewStyle = 2130970152;

    public static final int seekBarStyle = 2130970165;

    public static final int selectableItemBackground = 2130970167;

    public static final int selectableItemBackgroundBorderless = 2130970168;

    public static final int showAsAction = 2130970205;

    public static final int showDividers = 2130970210;

    public static final int showText = 2130970215;

    public static final int showTitle = 2130970216;

    public static final int singleChoiceItemLayout = 2130970234;

    public static final int spinBars = 2130970254;

    public static final int spinnerDropDownItemStyle = 2130970255;

    public static final int spinnerStyle = 2130970256;

    public static final int splitTrack = 2130970268;

    public static final int srcCompat = 2130970274;

    public static final int state_above_anchor = 2130970288;

    public static final int subMenuArrow = 2130970304;

    public static final int submitBackground = 2130970310;

    public static final int subtitle = 2130970312;

    public static final int subtitleTextAppearance = 2130970315;

    public static final int subtitleTextColor = 2130970316;

    public static final int subtitleTextStyle = 2130970317;

    public static final int suggestionRowLayout = 2130970321;

    public static final int switchMinWidth = 2130970341;

    public static final int switchPadding = 2130970342;

    public static final int switchStyle = 2130970345;

    public static final int switchTextAppearance = 2130970346;

    public static final int textAllCaps = 2130970390;

    public static final int textAppearanceLargePopupMenu = 2130970425;

    public static final int textAppearanceListItem = 2130970427;

    public static final int textAppearanceListItemSecondary = 2130970428;

    public static final int textAppearanceListItemSmall = 2130970429;

    public static final int textAppearancePopupMenuHeader = 2130970431;

    public static final int textAppearanceSearchResultSubtitle = 2130970432;

    public static final int textAppearanceSearchResultTitle = 2130970433;

    public static final int textAppearanceSmallPopupMenu = 2130970434;

    public static final int textColorAlertDialogListItem = 2130970454;

    public static final int textColorSearchUrl = 2130970455;

    public static final int textLocale = 2130970477;

    public static final int theme = 2130970528;

    public static final int thickness = 2130970529;

    public static final int thumbTextPadding = 2130970543;

    public static final int thumbTint = 2130970544;

    public static final int thumbTintMode = 2130970545;

    public static final int tickMark = 2130970552;

    public static final int tickMarkTint = 2130970553;

    public static final int tickMarkTintMode = 2130970554;

    public static final int tint = 2130970562;

    public static final int tintMode = 2130970563;

    public static final int title = 2130970565;

    public static final int titleMargin = 2130970570;

    public static final int titleMarginBottom = 2130970571;

    public static final int titleMarginEnd = 2130970572;

    public static final int titleMarginStart = 2130970573;

    public static final int titleMarginTop = 2130970574;

    public static final int titleMargins = 2130970575;

    public static final int titleTextAppearance = 2130970579;

    public static final int titleTextColor = 2130970580;

    public static final int titleTextStyle = 2130970582;

    public static final int toolbarNavigationButtonStyle = 2130970587;

    public static final int toolbarStyle = 2130970588;

    public static final int tooltipForegroundColor = 2130970591;

    public static final int tooltipFrameBackground = 2130970592;

    public static final int tooltipText = 2130970596;

    public static final int track = 2130970603;

    public static final int trackTint = 2130970625;

    public static final int trackTintMode = 2130970626;

    public static final int viewInflaterClass = 2130970682;

    public static final int voiceIcon = 2130970688;

    public static final int windowActionBar = 2130970703;

    public static final int windowActionBarOverlay = 2130970704;

    public static final int windowActionModeOverlay = 2130970705;

    public static final int windowFixedHeightMajor = 2130970706;

    public static final int windowFixedHeightMinor = 2130970707;

    public static final int windowFixedWidthMajor = 2130970708;

    public static final int windowFixedWidthMinor = 2130970709;

    public static final int windowMinWidthMajor = 2130970710;

    public static final int windowMinWidthMinor = 2130970711;

    public static final int windowNoTitle = 2130970712;
}
