package com.example.studgasurasp;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int contentRasp_textSize = 2130968929;
        public static int controls_textSize = 2130968933;
        public static int discipline_textSize = 2130968995;
        public static int main_textSize = 2130969351;
        public static int raspDay_textSize = 2130969572;
        public static int smallControls_textSize = 2130969649;
        public static int timesRasp_textSize = 2130969840;
        public static int toolbarTitles_textSize = 2130969864;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int fab_margin = 2131165328;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int background = 2131230842;
        public static int calendar = 2131230851;
        public static int calendar__1_ = 2131230852;
        public static int circle = 2131230853;
        public static int ic_action_back = 2131230859;
        public static int ic_action_edit = 2131230860;
        public static int ic_action_favorite = 2131230861;
        public static int ic_action_list = 2131230862;
        public static int ic_action_movenext = 2131230863;
        public static int ic_action_moveprev = 2131230864;
        public static int ic_action_search = 2131230865;
        public static int ic_calendar = 2131230868;
        public static int ic_danger = 2131230877;
        public static int ic_group = 2131230878;
        public static int ic_launcher_background = 2131230880;
        public static int ic_launcher_foreground = 2131230881;
        public static int ic_place = 2131230889;
        public static int layout_bg = 2131230891;
        public static int people = 2131230964;
        public static int people__1_ = 2131230965;
        public static int pin = 2131230966;
    }

    public static final class id {
        private id() {
        }

        public static int acceptDate = 2131296271;
        public static int action_FirstFragment_to_SecondFragment = 2131296309;
        public static int action_about = 2131296310;
        public static int action_addFavor = 2131296311;
        public static int action_compactViewCheck = 2131296319;
        public static int action_exportAndSend = 2131296323;
        public static int action_settings = 2131296330;
        public static int allSemester = 2131296338;
        public static int audLayout = 2131296349;
        public static int bUpdate = 2131296354;
        public static int barrier = 2131296355;
        public static int bottomNav = 2131296362;
        public static int calendarCL = 2131296369;
        public static int closeButton = 2131296390;
        public static int compactCalendarView = 2131296393;
        public static int dataCL = 2131296410;
        public static int dataCLFragment = 2131296411;
        public static int dataLayout = 2131296412;
        public static int dateCL = 2131296413;
        public static int dateDescText = 2131296414;
        public static int date_Text = 2131296415;
        public static int delButton = 2131296421;
        public static int editableCL = 2131296453;
        public static int favoritesFragment = 2131296465;
        public static int favoritesRecycler = 2131296466;
        public static int filterCLFragment = 2131296472;
        public static int filterEdit = 2131296473;
        public static int filterRecycler = 2131296474;
        public static int filtersLayout = 2131296475;
        public static int frameLayout = 2131296486;
        public static int headerRaspCV = 2131296497;
        public static int mainAppBar = 2131296535;
        public static int mainRaspCV = 2131296536;
        public static int nav_graph = 2131296598;
        public static int nav_host_fragment_content_main = 2131296600;
        public static int nextMonth = 2131296611;
        public static int noInternetCL = 2131296612;
        public static int noRasp = 2131296613;
        public static int prevMonth = 2131296661;
        public static int progressBar = 2131296662;
        public static int progressBar2 = 2131296663;
        public static int raspCard = 2131296667;
        public static int raspFilter = 2131296668;
        public static int raspRecycler = 2131296669;
        public static int raspRecyclerLayout = 2131296670;
        public static int raspToolBar = 2131296671;
        public static int scrollView2 = 2131296693;
        public static int searchFragment = 2131296695;
        public static int semesterCL = 2131296711;
        public static int semesterFilter = 2131296712;
        public static int semesterText = 2131296713;
        public static int settings = 2131296714;
        public static int timeBarrier = 2131296790;
        public static int timeCL = 2131296791;
        public static int timeColorCL = 2131296792;
        public static int toolbar = 2131296797;
        public static int tvAud = 2131296809;
        public static int tvContent = 2131296810;
        public static int tvDate = 2131296811;
        public static int tvDayDateRasp = 2131296812;
        public static int tvDayRasp = 2131296813;
        public static int tvDiscipline = 2131296814;
        public static int tvDownload = 2131296815;
        public static int tvFavorData = 2131296816;
        public static int tvGroup = 2131296817;
        public static int tvMonth = 2131296818;
        public static int tvPrepod = 2131296819;
        public static int tvScrollText = 2131296820;
        public static int tvSelectedDate = 2131296821;
        public static int tvTimeEnd = 2131296822;
        public static int tvTimeStart = 2131296823;
        public static int tvWarning = 2131296824;
        public static int typeFilterCL = 2131296825;
        public static int udpate_progress = 2131296826;
        public static int updates_toolbar = 2131296831;
    }

    public static final class navigation {
        private navigation() {
        }

        public static int nav_bar_selector = 2131755008;
        public static int nav_graph = 2131755009;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_main = 2131492892;
        public static int activity_rasp = 2131492893;
        public static int activity_update = 2131492894;
        public static int calendar_dialog = 2131492895;
        public static int content_main = 2131492896;
        public static int favorites_recycleritem = 2131492914;
        public static int filter_recycleritem = 2131492915;
        public static int fragment_first = 2131492916;
        public static int fragment_second = 2131492917;
        public static int rasp_recycleritem = 2131493003;
        public static int semester_list_item = 2131493007;
        public static int settings_activity = 2131493008;
    }

    public static final class string {
        private string() {
        }

        public static int Semester = 2131886080;
        public static int about = 2131886108;
        public static int action_settings = 2131886109;
        public static int allSemesterText = 2131886110;
        public static int app_compactView = 2131886112;
        public static int app_fontsize = 2131886113;
        public static int app_name = 2131886114;
        public static int app_theme_header = 2131886115;
        public static int appdesc_header = 2131886117;
        public static int appfull_name = 2131886118;
        public static int appfull_name_header = 2131886119;
        public static int attachment_summary_off = 2131886120;
        public static int attachment_summary_on = 2131886121;
        public static int attachment_title = 2131886122;
        public static int author_email = 2131886123;
        public static int author_header = 2131886124;
        public static int calendar_friday = 2131886131;
        public static int calendar_monday = 2131886132;
        public static int calendar_saturday = 2131886133;
        public static int calendar_sunday = 2131886134;
        public static int calendar_thursday = 2131886135;
        public static int calendar_tuesday = 2131886136;
        public static int calendar_wednesday = 2131886137;
        public static int datePlaceholder = 2131886150;
        public static int dateStr = 2131886151;
        public static int email = 2131886153;
        public static int enterValue = 2131886154;
        public static int error_feedback = 2131886156;
        public static int favorites = 2131886162;
        public static int feedback_header = 2131886163;
        public static int first_fragment_label = 2131886164;
        public static int mailclient_error = 2131886184;
        public static int main_header = 2131886185;
        public static int material_calendar_negative_button = 2131886186;
        public static int material_calendar_positive_button = 2131886187;
        public static int material_calendar_today_button = 2131886188;
        public static int menu_compact_view = 2131886211;
        public static int menu_export_send = 2131886212;
        public static int messages_header = 2131886213;
        public static int next = 2131886278;
        public static int no_rasp = 2131886279;
        public static int open_last_rasp = 2131886281;
        public static int previous = 2131886288;
        public static int reply_title = 2131886289;
        public static int search = 2131886290;
        public static int second_fragment_label = 2131886295;
        public static int style_header = 2131886299;
        public static int sync_header = 2131886301;
        public static int sync_title = 2131886302;
        public static int title_activity_about = 2131886303;
        public static int title_activity_settings = 2131886304;
        public static int title_activity_update = 2131886305;
        public static int to_favorites = 2131886306;
        public static int url_title = 2131886307;
        public static int version = 2131886310;
        public static int version_check = 2131886311;
        public static int vuz_header = 2131886312;
        public static int vuz_name = 2131886313;
    }

    public static final class menu {
        private menu() {
        }

        public static int menu_main = 2131623936;
        public static int menu_nav = 2131623937;
        public static int menu_rasp = 2131623938;
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099681;
        public static int blue = 2131099682;
        public static int darkBlue = 2131099697;
        public static int gray = 2131099744;
        public static int green = 2131099745;
        public static int lightGray = 2131099748;
        public static int mandarine = 2131100181;
        public static int orange = 2131100404;
        public static int panel = 2131100405;
        public static int panelBriter = 2131100406;
        public static int panelDarker = 2131100407;
        public static int purple_200 = 2131100417;
        public static int purple_500 = 2131100418;
        public static int purple_700 = 2131100419;
        public static int red = 2131100420;
        public static int teal_200 = 2131100433;
        public static int teal_700 = 2131100434;
        public static int white = 2131100437;
    }

    public static final class xml {
        private xml() {
        }

        public static int about_preferences = 2132082688;
        public static int backup_rules = 2132082689;
        public static int data_extraction_rules = 2132082690;
        public static int provider_paths = 2132082691;
        public static int root_preferences = 2132082692;
    }

    public static final class style {
        private style() {
        }

        public static int Background_Gray = 2131951627;
        public static int Base_Theme_StudGasuRasp = 2131951737;
        public static int Button = 2131951906;
        public static int Button_Red = 2131951907;
        public static int CardTextView = 2131951908;
        public static int FontStyle = 2131951912;
        public static int FontStyle_Medium = 2131951913;
        public static int FontStyle_Small = 2131951914;
        public static int SearchTextView = 2131951997;
        public static int TextDiscipline = 2131952185;
        public static int TextStyle = 2131952186;
        public static int Theme_StudGasuRasp = 2131952289;
        public static int TintStyle = 2131952404;
        public static int ToolBarStyle = 2131952405;
    }

    public static final class array {
        private array() {
        }

        public static int Filters = 2130903040;
        public static int Semesters = 2130903041;
        public static int font_size = 2130903042;
        public static int material_calendar_months_array = 2130903043;
        public static int reply_entries = 2130903044;
        public static int reply_values = 2130903045;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] FontStyle = {2130968929, 2130968933, 2130968995, 2130969351, 2130969572, 2130969649, 2130969840, 2130969864};
        public static int FontStyle_contentRasp_textSize = 0;
        public static int FontStyle_controls_textSize = 1;
        public static int FontStyle_discipline_textSize = 2;
        public static int FontStyle_main_textSize = 3;
        public static int FontStyle_raspDay_textSize = 4;
        public static int FontStyle_smallControls_textSize = 5;
        public static int FontStyle_timesRasp_textSize = 6;
        public static int FontStyle_toolbarTitles_textSize = 7;
    }
}
