package com.renneza.sharelib;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131755050;
        public static final int ssdk_alipay = 2131755340;
        public static final int ssdk_alipay_client_inavailable = 2131755341;
        public static final int ssdk_alipaymoments = 2131755342;
        public static final int ssdk_bluetooth = 2131755343;
        public static final int ssdk_dingding = 2131755344;
        public static final int ssdk_douban = 2131755345;
        public static final int ssdk_dropbox = 2131755346;
        public static final int ssdk_email = 2131755347;
        public static final int ssdk_evernote = 2131755348;
        public static final int ssdk_facebook = 2131755349;
        public static final int ssdk_facebookmessenger = 2131755350;
        public static final int ssdk_facebookmessenger_client_inavailable = 2131755351;
        public static final int ssdk_flickr = 2131755352;
        public static final int ssdk_foursquare = 2131755353;
        public static final int ssdk_gender_female = 2131755354;
        public static final int ssdk_gender_male = 2131755355;
        public static final int ssdk_google_plus_client_inavailable = 2131755356;
        public static final int ssdk_googleplus = 2131755357;
        public static final int ssdk_instagram = 2131755358;
        public static final int ssdk_instagram_client_inavailable = 2131755359;
        public static final int ssdk_instapager_email_or_password_incorrect = 2131755360;
        public static final int ssdk_instapager_login_html = 2131755361;
        public static final int ssdk_instapaper = 2131755362;
        public static final int ssdk_instapaper_email = 2131755363;
        public static final int ssdk_instapaper_login = 2131755364;
        public static final int ssdk_instapaper_logining = 2131755365;
        public static final int ssdk_instapaper_pwd = 2131755366;
        public static final int ssdk_kaixin = 2131755367;
        public static final int ssdk_kakaostory = 2131755368;
        public static final int ssdk_kakaostory_client_inavailable = 2131755369;
        public static final int ssdk_kakaotalk = 2131755370;
        public static final int ssdk_kakaotalk_client_inavailable = 2131755371;
        public static final int ssdk_laiwang = 2131755372;
        public static final int ssdk_laiwang_client_inavailable = 2131755373;
        public static final int ssdk_laiwangmoments = 2131755374;
        public static final int ssdk_line = 2131755375;
        public static final int ssdk_line_client_inavailable = 2131755376;
        public static final int ssdk_linkedin = 2131755377;
        public static final int ssdk_meipai = 2131755378;
        public static final int ssdk_mingdao = 2131755379;
        public static final int ssdk_mingdao_share_content = 2131755380;
        public static final int ssdk_neteasemicroblog = 2131755381;
        public static final int ssdk_pinterest = 2131755382;
        public static final int ssdk_pinterest_client_inavailable = 2131755383;
        public static final int ssdk_plurk = 2131755384;
        public static final int ssdk_pocket = 2131755385;
        public static final int ssdk_qq = 2131755386;
        public static final int ssdk_qq_client_inavailable = 2131755387;
        public static final int ssdk_qzone = 2131755388;
        public static final int ssdk_renren = 2131755389;
        public static final int ssdk_share_to_facebook = 2131755390;
        public static final int ssdk_share_to_googleplus = 2131755391;
        public static final int ssdk_share_to_mingdao = 2131755392;
        public static final int ssdk_share_to_qq = 2131755393;
        public static final int ssdk_share_to_qzone = 2131755394;
        public static final int ssdk_share_to_qzone_default = 2131755395;
        public static final int ssdk_share_to_youtube = 2131755396;
        public static final int ssdk_shortmessage = 2131755397;
        public static final int ssdk_sinaweibo = 2131755398;
        public static final int ssdk_sohumicroblog = 2131755399;
        public static final int ssdk_sohusuishenkan = 2131755400;
        public static final int ssdk_symbol_ellipsis = 2131755401;
        public static final int ssdk_tencentweibo = 2131755402;
        public static final int ssdk_tumblr = 2131755403;
        public static final int ssdk_twitter = 2131755404;
        public static final int ssdk_use_login_button = 2131755405;
        public static final int ssdk_vkontakte = 2131755406;
        public static final int ssdk_website = 2131755407;
        public static final int ssdk_wechat = 2131755408;
        public static final int ssdk_wechat_client_inavailable = 2131755409;
        public static final int ssdk_wechatfavorite = 2131755410;
        public static final int ssdk_wechatmoments = 2131755411;
        public static final int ssdk_weibo_oauth_regiseter = 2131755412;
        public static final int ssdk_weibo_upload_content = 2131755413;
        public static final int ssdk_whatsapp = 2131755414;
        public static final int ssdk_whatsapp_client_inavailable = 2131755415;
        public static final int ssdk_yixin = 2131755416;
        public static final int ssdk_yixin_client_inavailable = 2131755417;
        public static final int ssdk_yixinmoments = 2131755418;
        public static final int ssdk_youdao = 2131755419;
        public static final int ssdk_youtube = 2131755420;

    }
}
