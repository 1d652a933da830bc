package com.norsarel.lwp.fourdolphins;

public final class R {
    public static final class attr {
        public static final int animation=0x7f010003;
        public static final int banner_type=0x7f010002;
        public static final int canShowMR=0x7f010005;
        public static final int icon=0x7f010000;
        public static final int placementType=0x7f010004;
        public static final int test_mode=0x7f010001;
    }
    public static final class drawable {
        public static final int fifty_percent_black=0x7f020000;
        public static final int frame0=0x7f020001;
        public static final int frame1=0x7f020002;
        public static final int frame10=0x7f020003;
        public static final int frame11=0x7f020004;
        public static final int frame12=0x7f020005;
        public static final int frame13=0x7f020006;
        public static final int frame2=0x7f020007;
        public static final int frame3=0x7f020008;
        public static final int frame4=0x7f020009;
        public static final int frame5=0x7f02000a;
        public static final int frame6=0x7f02000b;
        public static final int frame7=0x7f02000c;
        public static final int frame8=0x7f02000d;
        public static final int frame9=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int push_icon=0x7f020010;
        public static final int top25=0x7f020011;
    }
    public static final class id {
        public static final int TextView01=0x7f05000d;
        public static final int TextView02=0x7f050003;
        public static final int TextView03=0x7f050004;
        public static final int TextView04=0x7f050005;
        public static final int TextView05=0x7f050006;
        public static final int TextView06=0x7f050002;
        public static final int btnAction=0x7f050015;
        public static final int icon=0x7f050016;
        public static final int iconpref=0x01010000;
        public static final int imageView=0x7f05000f;
        public static final int imageView1=0x7f050011;
        public static final int imgb=0x7f050014;
        public static final int tapcontext_application_icon_image_view=0x7f05001c;
        public static final int tapcontext_background_view=0x7f050017;
        public static final int tapcontext_content_text_view=0x7f05001b;
        public static final int tapcontext_extra_content_text_view=0x7f05001a;
        public static final int tapcontext_icon_image_view=0x7f050018;
        public static final int tapcontext_title_text_view=0x7f050019;
        public static final int textView=0x7f05000e;
        public static final int textView1=0x7f050013;
        public static final int title=0x7f050012;
        public static final int tlayout=0x7f050010;        
        public static final int button_close=0x7f050009;
        public static final int button_takeme=0x7f050007;
        public static final int button_upgrade=0x7f050008;
        public static final int howto_description=0x7f050001;
        public static final int howto_linearlayout=0x7f050000;
        public static final int howto_landscape_columncontainer=0x7f05000a;
        public static final int howto_landscape_column1=0x7f05000b;
        public static final int howto_landscape_column2=0x7f05000c;
    }
    public static final class layout {
        public static final int ad_layout=0x7f030000;
        public static final int airpush_notify=0x7f030001;
        public static final int howto=0x7f030002;
        public static final int howto_landscape=0x7f030003;
        public static final int howto_nosupport=0x7f030004;
        public static final int preference_icon=0x7f030005;
        public static final int tapcontext_notification_layout=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int description=0x7f060001;
        public static final int howto_close=0x7f060004;
        public static final int howto_getdonation=0x7f06000b;
        public static final int howto_nosupport=0x7f060005;
        public static final int howto_nosupport_title=0x7f06000c;
        public static final int howto_takeme=0x7f060003;
        public static final int howto_text1=0x7f060006;
        public static final int howto_text2=0x7f060007;
        public static final int howto_text3=0x7f060008;
        public static final int howto_text4=0x7f060009;
        public static final int howto_text5=0x7f06000a;
        public static final int howto_title=0x7f060002;
        public static final int howto_toast1=0x7f06000d;
        public static final int howto_toast2=0x7f06000e;
    }
    public static final class styleable {
        public static final int[] AdView={ 0x7f010001,0x7f010002,0x7f010003,0x7f010004,0x7f010005 };
        public static final int[] IconPreferenceScreen={ 0x7f010000 };
        public static final int AdView_test_mode=0;
        public static final int AdView_banner_type=1;
        public static final int AdView_animation=2;
        public static final int AdView_placementType=3;
        public static final int AdView_canShowMR=4;


        public static final int IconPreferenceScreen_icon=0;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
}
