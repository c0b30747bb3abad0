package org.alreno.FlowersMemory;

public final class R {
    public static final class array {
        public static final int difficulty=0x7f060000;
        public static final int sound=0x7f060001;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
    }
    public static final class color {
        public static final int background=0x7f080000;
        public static final int blue2=0x7f080005;
        public static final int blue25=0x7f080006;
        public static final int grey05=0x7f080007;
        public static final int orange4=0x7f080003;
        public static final int orange5=0x7f080004;
        public static final int yellow1=0x7f080001;
        public static final int yellow2=0x7f080002;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background1=0x7f020001;
        public static final int camera_crop_height=0x7f020002;
        public static final int camera_crop_width=0x7f020003;
        public static final int deasy1=0x7f020004;
        public static final int deasy2=0x7f020005;
        public static final int deasy3=0x7f020006;
        public static final int deasy4=0x7f020007;
        public static final int deasy5=0x7f020008;
        public static final int deasy6=0x7f020009;
        public static final int dhard1=0x7f02000a;
        public static final int dhard10=0x7f02000b;
        public static final int dhard11=0x7f02000c;
        public static final int dhard12=0x7f02000d;
        public static final int dhard13=0x7f02000e;
        public static final int dhard14=0x7f02000f;
        public static final int dhard15=0x7f020010;
        public static final int dhard2=0x7f020011;
        public static final int dhard3=0x7f020012;
        public static final int dhard4=0x7f020013;
        public static final int dhard5=0x7f020014;
        public static final int dhard6=0x7f020015;
        public static final int dhard7=0x7f020016;
        public static final int dhard8=0x7f020017;
        public static final int dhard9=0x7f020018;
        public static final int dmedium1=0x7f020019;
        public static final int dmedium10=0x7f02001a;
        public static final int dmedium11=0x7f02001b;
        public static final int dmedium12=0x7f02001c;
        public static final int dmedium2=0x7f02001d;
        public static final int dmedium3=0x7f02001e;
        public static final int dmedium4=0x7f02001f;
        public static final int dmedium5=0x7f020020;
        public static final int dmedium6=0x7f020021;
        public static final int dmedium7=0x7f020022;
        public static final int dmedium8=0x7f020023;
        public static final int dmedium9=0x7f020024;
        public static final int easy1=0x7f020025;
        public static final int easy2=0x7f020026;
        public static final int easy3=0x7f020027;
        public static final int easy4=0x7f020028;
        public static final int easy5=0x7f020029;
        public static final int easy6=0x7f02002a;
        public static final int grid_background=0x7f02002b;
        public static final int grid_background1=0x7f02002c;
        public static final int hard1=0x7f02002d;
        public static final int hard10=0x7f02002e;
        public static final int hard11=0x7f02002f;
        public static final int hard12=0x7f020030;
        public static final int hard13=0x7f020031;
        public static final int hard14=0x7f020032;
        public static final int hard15=0x7f020033;
        public static final int hard2=0x7f020034;
        public static final int hard3=0x7f020035;
        public static final int hard4=0x7f020036;
        public static final int hard5=0x7f020037;
        public static final int hard6=0x7f020038;
        public static final int hard7=0x7f020039;
        public static final int hard8=0x7f02003a;
        public static final int hard9=0x7f02003b;
        public static final int ic_launcher=0x7f02003c;
        public static final int indicator_autocrop=0x7f02003d;
        public static final int lteasy1=0x7f02003e;
        public static final int lteasy2=0x7f02003f;
        public static final int lteasy3=0x7f020040;
        public static final int lteasy4=0x7f020041;
        public static final int lteasy5=0x7f020042;
        public static final int lteasy6=0x7f020043;
        public static final int lthard1=0x7f020044;
        public static final int lthard10=0x7f020045;
        public static final int lthard11=0x7f020046;
        public static final int lthard12=0x7f020047;
        public static final int lthard13=0x7f020048;
        public static final int lthard14=0x7f020049;
        public static final int lthard15=0x7f02004a;
        public static final int lthard2=0x7f02004b;
        public static final int lthard3=0x7f02004c;
        public static final int lthard4=0x7f02004d;
        public static final int lthard5=0x7f02004e;
        public static final int lthard6=0x7f02004f;
        public static final int lthard7=0x7f020050;
        public static final int lthard8=0x7f020051;
        public static final int lthard9=0x7f020052;
        public static final int ltmedium1=0x7f020053;
        public static final int ltmedium10=0x7f020054;
        public static final int ltmedium11=0x7f020055;
        public static final int ltmedium12=0x7f020056;
        public static final int ltmedium2=0x7f020057;
        public static final int ltmedium3=0x7f020058;
        public static final int ltmedium4=0x7f020059;
        public static final int ltmedium5=0x7f02005a;
        public static final int ltmedium6=0x7f02005b;
        public static final int ltmedium7=0x7f02005c;
        public static final int ltmedium8=0x7f02005d;
        public static final int ltmedium9=0x7f02005e;
        public static final int medium1=0x7f02005f;
        public static final int medium10=0x7f020060;
        public static final int medium11=0x7f020061;
        public static final int medium12=0x7f020062;
        public static final int medium2=0x7f020063;
        public static final int medium3=0x7f020064;
        public static final int medium4=0x7f020065;
        public static final int medium5=0x7f020066;
        public static final int medium6=0x7f020067;
        public static final int medium7=0x7f020068;
        public static final int medium8=0x7f020069;
        public static final int medium9=0x7f02006a;
        public static final int teasy1=0x7f02006b;
        public static final int teasy2=0x7f02006c;
        public static final int teasy3=0x7f02006d;
        public static final int teasy4=0x7f02006e;
        public static final int teasy5=0x7f02006f;
        public static final int teasy6=0x7f020070;
        public static final int thard1=0x7f020071;
        public static final int thard10=0x7f020072;
        public static final int thard11=0x7f020073;
        public static final int thard12=0x7f020074;
        public static final int thard13=0x7f020075;
        public static final int thard14=0x7f020076;
        public static final int thard15=0x7f020077;
        public static final int thard2=0x7f020078;
        public static final int thard3=0x7f020079;
        public static final int thard4=0x7f02007a;
        public static final int thard5=0x7f02007b;
        public static final int thard6=0x7f02007c;
        public static final int thard7=0x7f02007d;
        public static final int thard8=0x7f02007e;
        public static final int thard9=0x7f02007f;
        public static final int tmedium1=0x7f020080;
        public static final int tmedium10=0x7f020081;
        public static final int tmedium11=0x7f020082;
        public static final int tmedium12=0x7f020083;
        public static final int tmedium2=0x7f020084;
        public static final int tmedium3=0x7f020085;
        public static final int tmedium4=0x7f020086;
        public static final int tmedium5=0x7f020087;
        public static final int tmedium6=0x7f020088;
        public static final int tmedium7=0x7f020089;
        public static final int tmedium8=0x7f02008a;
        public static final int tmedium9=0x7f02008b;
    }
    public static final class id {
        public static final int BANNER=0x7f070000;
        public static final int IAB_BANNER=0x7f070002;
        public static final int IAB_LEADERBOARD=0x7f070003;
        public static final int IAB_MRECT=0x7f070001;
        public static final int PreviewImages=0x7f070005;
        public static final int achievements_button=0x7f07000f;
        public static final int adView=0x7f07000a;
        public static final int difflevelradio=0x7f070014;
        public static final int diffleveltitle=0x7f070013;
        public static final int discard=0x7f070008;
        public static final int exit_button=0x7f070012;
        public static final int gridview=0x7f07000b;
        public static final int help_button=0x7f070011;
        public static final int help_content=0x7f07000c;
        public static final int image=0x7f070006;
        public static final int menu_new_game=0x7f07001b;
        public static final int menu_options=0x7f07001c;
        public static final int menu_options_new_game=0x7f07001e;
        public static final int more_button=0x7f070010;
        public static final int new_button=0x7f07000d;
        public static final int options_button=0x7f07000e;
        public static final int quit_game=0x7f07001d;
        public static final int radio_easy=0x7f070015;
        public static final int radio_hard=0x7f070017;
        public static final int radio_medium=0x7f070016;
        public static final int radio_off=0x7f07001a;
        public static final int radio_on=0x7f070019;
        public static final int save=0x7f070007;
        public static final int soundtitle=0x7f070018;
        public static final int switcher1=0x7f070004;
        public static final int tv_score=0x7f070009;
    }
    public static final class layout {
        public static final int achievements=0x7f030000;
        public static final int buttonshape=0x7f030001;
        public static final int buttonstyle=0x7f030002;
        public static final int cropimage=0x7f030003;
        public static final int gridview=0x7f030004;
        public static final int help=0x7f030005;
        public static final int main=0x7f030006;
        public static final int options=0x7f030007;
    }
    public static final class menu {
        public static final int menu=0x7f0a0000;
        public static final int menu_options=0x7f0a0001;
    }
    public static final class raw {
        public static final int gam_sounda=0x7f050000;
    }
    public static final class string {
        public static final int about_label=0x7f090005;
        public static final int achievements_label=0x7f09000b;
        public static final int achievements_title=0x7f09000a;
        public static final int app_name=0x7f090000;
        public static final int continue_label=0x7f090002;
        public static final int difficulty_label=0x7f090004;
        public static final int difficulty_text=0x7f09001a;
        public static final int difficulty_title=0x7f090014;
        public static final int easy_label=0x7f090016;
        public static final int end_game_title=0x7f09000e;
        public static final int exit_label=0x7f090006;
        public static final int game_title=0x7f090019;
        public static final int hard_label=0x7f090018;
        public static final int help_label=0x7f090007;
        public static final int help_text=0x7f09000d;
        public static final int help_title=0x7f09000c;
        public static final int main_title=0x7f090001;
        public static final int medium_label=0x7f090017;
        public static final int more_label=0x7f09000f;
        public static final int music_summary=0x7f090013;
        public static final int music_title=0x7f090011;
        public static final int new_game_label=0x7f090003;
        public static final int options_label=0x7f090008;
        public static final int options_shortcut=0x7f090010;
        public static final int options_title=0x7f090009;
        public static final int quit_label=0x7f090012;
        public static final int retry_label=0x7f09001e;
        public static final int sound_off_label=0x7f09001d;
        public static final int sound_on_label=0x7f09001c;
        public static final int sound_text=0x7f09001b;
        public static final int sound_title=0x7f090015;
    }
    public static final class styleable {
        public static final int[] GalleryTheme={0x0101004c};
        public static final int GalleryTheme_android_galleryItemBackground=0;
        public static final int[] org_alreno_FlowersMemory_ads_AdView={R.attr.adSize, R.attr.adUnitId};
        public static final int org_alreno_FlowersMemory_ads_AdView_adSize=0;
        public static final int org_alreno_FlowersMemory_ads_AdView_adUnitId=1;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
