package com.galdanix.app;

public final class R {
    public static final class drawable {
        public static final int ic_expand_less = 2130837743;

        public static final int ic_expand_less_black_12dp = 2130837744;

        public static final int ic_expand_less_black_16dp = 2130837745;

        public static final int ic_expand_more = 2130837746;

        public static final int ic_expand_more_black_12dp = 2130837747;

        public static final int ic_expand_more_black_16dp = 2130837748;
    }

    public static final class id {
        public static final int expand_collapse = 2131755034;
        public static final int expand_collapse_text = 2131755035;
        public static final int expandable_text = 2131755036;
    }

    public static final class styleable {
        public static final int ExpandableTextView_animAlphaStart = 2;
        public static final int ExpandableTextView_animDuration = 1;
        public static final int ExpandableTextView_collapseDrawable = 4;
        public static final int ExpandableTextView_expandDrawable = 3;
        public static final int ExpandableTextView_maxCollapsedLines = 0;
        public static final int[] ExpandableTextView = {
                2130772334,

                2130772335, 2130772336, 2130772337,

                2130772338
        };
    }
}
