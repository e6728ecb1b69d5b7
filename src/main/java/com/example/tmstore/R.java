package com.example.tmstore;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int black_012 = 2131034145;
        public static final int ic_launcher_background = 2131034166;
        private color() {
        }
    }

    public static final class drawable {
        public static final int favorite_is_active = 2131165275;
        public static final int favorite_is_not = 2131165276;
        public static final int ic_launcher_background = 2131165284;
        public static final int ic_launcher_foreground = 2131165285;
        public static final int logo = 2131165287;
        public static final int logo_white = 2131165288;
        public static final int not_foto = 2131165289;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_catalogFragment_to_catalogFragmentRecursive = 2131230775;
        public static final int action_catalogFragment_to_productsSectionFragment = 2131230776;
        public static final int action_favoriteFragment_to_detailFragment = 2131230780;
        public static final int action_mainScreen_to_detailFragment = 2131230782;
        public static final int action_mainScreen_to_productsSectionFragment = 2131230783;
        public static final int action_productsSectionFragment_to_detailFragment = 2131230789;
        public static final int action_searchFragment_to_detailFragment = 2131230790;
        public static final int catalogFragment = 2131230828;
        public static final int catalogFragmentRecursive = 2131230829;
        public static final int detailFragment = 2131230859;
        public static final int favoriteFragment = 2131230884;
        public static final int mainScreen = 2131230933;
        public static final int nav_graph = 2131230941;
        public static final int productsSectionFragment = 2131230970;
        public static final int searchFragment = 2131230990;

        private id() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131492864;
        public static final int ic_launcher_foreground = 2131492865;
        public static final int ic_launcher_round = 2131492866;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 2131558400;

        private navigation() {
        }
    }

    public static final class string {
        public static final int Description = 2131623936;
        public static final int MainTitlePopularProduct = 2131623937;
        public static final int app_name = 2131623966;
        public static final int btn_add_favorite = 2131623968;
        public static final int catalog = 2131623976;
        public static final int favorites = 2131623984;
        public static final int img_product = 2131623985;
        public static final int nav_catalog = 2131624046;
        public static final int nav_home = 2131624047;
        public static final int nav_profile = 2131624048;
        public static final int product_card = 2131624053;
        public static final int products = 2131624054;
        public static final int search = 2131624057;
        public static final int section_image = 2131624059;
        public static final int titleEmptyFavorite = 2131624070;
        public static final int titleFavorite = 2131624071;
        public static final int title_activity_products_screen = 2131624072;
        public static final int unknown_section = 2131624075;
        public static final int upward = 2131624076;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_AppCompat_DayNight = 2131689762;
        public static final int Theme_App_Starting = 2131689759;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131820544;
        public static final int data_extraction_rules = 2131820545;

        private xml() {
        }
    }
}
