/*
 * Holds the app's fixed values: storage and preference keys, status strings, sample addresses, a
 * time-span and a timestamp pattern, and several JSON documents kept as Java string literals. The
 * JSON literals fall into two shapes: layout descriptions (a parent box, background slides and
 * positioned frame, sticker or text entries), and one saved project object with a list of canvas
 * items. Every member is static and final, so callers read the values directly, share no mutable
 * state, and need no call order. Two nested holders group the project kind strings and the project
 * action int codes.
 */
package com.quarinia.panoslicepro.utils;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; it serves purely as a namespace for constants.
 */
public final class AppConstants {
    /**
     * Renaming this value makes any code that opens the database by this name use a different
     * file, so data stored under the old name would no longer be found through it.
     */
    public static final String DB_NAME = "quarinia.db";
    /**
     * A long sentinel of -1, a value no zero-based position can take, so it can mark "no index"
     * without clashing with a real entry at 0.
     */
    public static final long NULL_INDEX = -1L;
    /**
     * A key string, kept apart from the two status values below, which are the values stored or
     * compared under it.
     */
    public static final String RESULT = "result";
    /**
     * The success and failure values are plain strings, so callers must compare them with equals
     * rather than ==.
     */
    public static final String STATUS_CODE_SUCCESS = "success";
    public static final String STATUS_CODE_FAILED = "failed";
    /**
     * Portrait layout on one wide parent of 5400 by 1350. Its five background slides are each 1080
     * wide, and 5 x 1080 = 5400, so they tile the parent exactly. Frame, sticker and text boxes
     * use marginStart and marginTop as offsets, and every box ends inside the parent; for example,
     * the last frame ends at 4534 + 808 = 5342 across and 402 + 735 = 1137 down. Frames may
     * straddle slide edges: the second spans 1177 to 2176, crossing 2160. Only the first frame
     * sets border_width and border_color. The first sticker (1146,595, 1060x703) encloses the
     * second frame (1177,617, 999x660), since 2206 > 2176 and 1298 > 1277.
     */
    public static final String TEMPLATE_PORTRAIT = "{\n" +
                 "                \"parent\": {\n" +
                 "                    \"type\": \"RelativeLayout\",\n" +
                 "                    \"layout_width\": 5400,\n" +
                 "                    \"layout_height\": 1350\n" +
                 "                },\n" +
                 "                \"background\": [\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 1080,\n" +
                 "                        \"layout_height\": 1350,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Background/Slide+1.png\"\n" +
                 "                    },\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 1080,\n" +
                 "                        \"layout_height\": 1350,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Background/Slide+2.png\"\n" +
                 "                    },\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 1080,\n" +
                 "                        \"layout_height\": 1350,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Background/Slide+3.png\"\n" +
                 "                    },\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 1080,\n" +
                 "                        \"layout_height\": 1350,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Background/Slide+4.png\"\n" +
                 "                    },\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 1080,\n" +
                 "                        \"layout_height\": 1350,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Background/Slide+5.png\"\n" +
                 "                    }\n" +
                 "                ],\n" +
                 "                \"BorderImageView\": [\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 938,\n" +
                 "                        \"layout_height\": 1250,\n" +
                 "                        \"layout_marginTop\": 0,\n" +
                 "                        \"layout_marginStart\": 123,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Add+Image/Group+1919.png\",\n" +
                 "                        \"border_width\": 6,\n" +
                 "                        \"border_color\": \"#FFFCFC\"\n" +
                 "                    },\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 999,\n" +
                 "                        \"layout_height\": 660,\n" +
                 "                        \"layout_marginTop\": 617,\n" +
                 "                        \"layout_marginStart\": 1177,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Add+Image/Group+1920.png\"\n" +
                 "                    },\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 1000,\n" +
                 "                        \"layout_height\": 660,\n" +
                 "                        \"layout_marginTop\": 56,\n" +
                 "                        \"layout_marginStart\": 1589,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Add+Image/Group+1921.png\"\n" +
                 "                    },\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 851,\n" +
                 "                        \"layout_height\": 1120,\n" +
                 "                        \"layout_marginTop\": 130,\n" +
                 "                        \"layout_marginStart\": 2585,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Add+Image/Group+1922.png\"\n" +
                 "                    },\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 535,\n" +
                 "                        \"layout_height\": 991,\n" +
                 "                        \"layout_marginTop\": 53,\n" +
                 "                        \"layout_marginStart\": 4116,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Add+Image/Group+1923.png\"\n" +
                 "                    },\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 808,\n" +
                 "                        \"layout_height\": 735,\n" +
                 "                        \"layout_marginTop\": 402,\n" +
                 "                        \"layout_marginStart\": 4534,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Add+Image/Group+1924.png\"\n" +
                 "                    }\n" +
                 "                ],\n" +
                 "                \"StickerView\": [\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 1060,\n" +
                 "                        \"layout_height\": 703,\n" +
                 "                        \"layout_marginTop\": 595,\n" +
                 "                        \"layout_marginStart\": 1146,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Sticker/Rectangle+986.png\"\n" +
                 "                    },\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 1061,\n" +
                 "                        \"layout_height\": 722,\n" +
                 "                        \"layout_marginTop\": 25,\n" +
                 "                        \"layout_marginStart\": 1558,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Sticker/Rectangle+985.png\"\n" +
                 "                    },\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 623,\n" +
                 "                        \"layout_height\": 1052,\n" +
                 "                        \"layout_marginTop\": 22,\n" +
                 "                        \"layout_marginStart\": 4072,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Sticker/Rectangle+988.png\"\n" +
                 "                    },\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 843,\n" +
                 "                        \"layout_height\": 769,\n" +
                 "                        \"layout_marginTop\": 388,\n" +
                 "                        \"layout_marginStart\": 4516,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Sticker/Rectangle+989.png\"\n" +
                 "                    },\n" +
                 "                    {\n" +
                 "                        \"layout_width\": 1060,\n" +
                 "                        \"layout_height\": 703,\n" +
                 "                        \"layout_marginTop\": 595,\n" +
                 "                        \"layout_marginStart\": 1146,\n" +
                 "                        \"src\": \"https://cdn.example/templates/Instagram/Floral/Portrait/Free/001/Canvas+Assets/Sticker/Rectangle+985.png\"\n" +
                 "                    }\n" +
                 "                ],\n" +
                 "                \"TextSticker\": [\n" +
                 "                    {\n" +
                 "                        \"layout_height\": 106,\n" +
                 "                        \"layout_width\": 1365,\n" +
                 "                        \"layout_marginStart\": 4006,\n" +
                 "                        \"layout_marginTop\": 1182,\n" +
                 "                        \"textSize\": 80,\n" +
                 "                        \"text\": \"Wishing a perfect pair a perfect day.\"\n" +
                 "                    }\n" +
                 "                ]\n" +
                 "            }\n";
    /**
     * Name of the preferences store; the keys below are only meaningful when read from the store
     * under this same name.
     */
    public static final String PREF_NAME = "quarinia_pref";
    /**
     * Preference key whose value records a screen; SPLASH is one of the values it can hold.
     */
    public static final String CURRENT_SCREEN = "currentScreen";
    public static final String SPLASH = "splash";
    /**
     * Code reads and writes this key under its value, last_project_complete, not under the
     * constant's name, so changing the string orphans any value already stored.
     */
    public static final String LAST_ONE_COMPLETE = "last_project_complete";
    /**
     * Four entries, all the same address, so any code that indexes this array gets identical
     * content at positions 0 to 3.
     */
    public static final String[] SAMPLE_URLS = {"https://media.example/uploads/3ehOzPUrSo3c1Yt4UcVkwdgInPbbjNCjLyakUKJL.jpg","https://media.example/uploads/3ehOzPUrSo3c1Yt4UcVkwdgInPbbjNCjLyakUKJL.jpg","https://media.example/uploads/3ehOzPUrSo3c1Yt4UcVkwdgInPbbjNCjLyakUKJL.jpg","https://media.example/uploads/3ehOzPUrSo3c1Yt4UcVkwdgInPbbjNCjLyakUKJL.jpg"};
    public static final String CANVAS = "canvas";
    /**
     * An int code used as it stands; its value, 7, must not collide with any other code compared
     * against it.
     */
    public static final int MATISEE_GALLERY = 7;
    /**
     * Zero lies outside the three-digit range of HTTP status codes, so a status reported as 0
     * cannot be confused with a real server response code.
     */
    public static final int API_STATUS_CODE_LOCAL_ERROR = 0;
    /**
     * A generic fallback text, usable when no more specific message is at hand.
     */
    public static final String COMMON_MESSAGE = "Something went wrong";
    public static final String YOUTUBE_CHANNEL = "https://www.youtube.com/channel/CHANNEL_ID_PLACEHOLDER";
    /**
     * A date-format pattern in the style of SimpleDateFormat, giving fifteen characters: eight
     * date digits, an underscore, then six 24-hour time digits. The output has no spaces, colons
     * or slashes, and since each field is zero-padded, outputs sort by string in time order.
     */
    public static final String TIMESTAMP_FORMAT = "yyyyMMdd_HHmmss";
    public static final String PAYMENT_INIT = "payment_init";
    /**
     * Evaluated in int arithmetic: 14 x 24 x 60 x 60 x 1000 = 1,209,600,000 ms, fourteen days,
     * below the int limit of 2,147,483,647. Raising the day count to 25 gives 2,160,000,000, which
     * overflows to a negative value, so longer spans need a long literal such as 1000L.
     */
    public static final int REVIEW_TIME_DIFFERENT = 14 * 24 * 60 * 60 * 1000;
    /**
     * Key under which a version code is stored, so a stored value can be compared with the running
     * one.
     */
    public static final String VERSION_CODE_KEY = "version_code";

    /**
     * Private, so no instance can be created from outside; together with the final class this
     * keeps the type a pure holder of statics.
     */
    private AppConstants() {


    }

    /**
     * Its numbers are JSON strings ("600", not 600), so a reader must parse them as text. Its keys
     * are "Imageview" and "Stickerview" rather than the spellings in the other layouts, and it has
     * a single parent background address instead of a slide list. The sticker list is empty, and
     * each of the three image entries gives width, height, top and start offsets plus a background
     * address.
     */
    public static final String FIXED_TEMPLATE = "{\n" +
            "    \"parent\":{\n" +
            "        \"type\" : \"RelativeLayout\",\n" +
            "        \"orientation\" : \"vertical\",\n" +
            "        \"background\" : \"https://assets.example/templatedemo/master/app/src/main/res/drawable/group_1885.png\"\n" +
            "    },\n" +
            "    \"Imageview\":[\n" +
            "        {\n" +
            "          \"layout_width\": \"600\",\n" +
            "          \"layout_height\": \"930\",\n" +
            "          \"layout_marginTop\" : \"80\",\n" +
            "          \"layout_marginStart\" : \"70\",\n" +
            "          \"background\" : \"https://assets.example/templatedemo/master/app/src/main/res/drawable/group_1881.png\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"layout_width\": \"600\",\n" +
            "          \"layout_height\": \"830\",\n" +
            "          \"layout_marginTop\" : \"400\",\n" +
            "          \"layout_marginStart\" : \"445\",\n" +
            "          \"background\" : \"https://assets.example/templatedemo/master/app/src/main/res/drawable/group_1884.png\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"layout_width\": \"700\",\n" +
            "          \"layout_height\": \"600\",\n" +
            "          \"layout_marginTop\" : \"1040\",\n" +
            "          \"layout_marginStart\" : \"140\",\n" +
            "          \"background\" : \"https://assets.example/templatedemo/master/app/src/main/res/drawable/group_1883.png\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"Stickerview\" : [ ]\n" +
            "}\n";

    /**
     * Carries the same four frames as FLORAL_MASK, minus mask_url, but its parent has no width or
     * height, and "background" is a bare array of four address strings instead of sized objects.
     * Code reading the other layouts' background entries as objects would therefore not fit this
     * one. All four frames use border_width 8 with one shared border_color.
     */
    public static final String FIXED_FLORAL = "{\n  \"parent\":{\n    \"type\":\"RelativeLayout\"\n  },\n  \"background\":[\n    \"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Background/Slide+1.png\",\n    \"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Background/Slide+2.png\",\n    \"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Background/Slide+3.png\",\n    \"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Background/Slide+4.png\"\n  ],\n  \"BorderImageView\":[\n    {\n      \"layout_width\":929,\n      \"layout_height\":590,\n      \"layout_marginTop\":15,\n      \"layout_marginStart\":20,\n      \"src\":\"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Add+Image/Group+1920.png\",\n      \"border_width\":8,\n      \"border_color\":\"#D10404\"\n      \n      },\n    {\n      \"layout_width\":779,\n      \"layout_height\":514,\n      \"layout_marginTop\":103,\n      \"layout_marginStart\":1581,\n      \"src\":\"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Add+Image/Group+1921.png\",\n      \"border_width\":8,\n      \"border_color\":\"#D10404\"\n      \n      }\n      ,\n      {\n      \"layout_width\":851,\n      \"layout_height\":560,\n      \"layout_marginTop\":80,\n      \"layout_marginStart\":2712,\n      \"src\":\"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Add+Image/Group+1922.png\",\n      \"border_width\":8,\n      \"border_color\":\"#D10404\"\n      \n      },\n      {\n      \"layout_width\":432,\n      \"layout_height\":651,\n      \"layout_marginTop\":35,\n      \"layout_marginStart\":4219,\n      \"src\":\"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Add+Image/Group+1923.png\",\n      \"border_width\":8,\n      \"border_color\":\"#D10404\"\n      \n      }\n    ]\n  \n}\n\n";

    /**
     * Parent of 5000 by 719 and four background slides of 1250 each, so 4 x 1250 = 5000. Each
     * MaskImageLayout entry adds mask_url next to src, and all four share one mask address. Each
     * frame fits within a single slide: the second spans 1581 to 2360 inside slide two (1250 to
     * 2500), and the fourth spans 4219 to 4651 inside slide four (3750 to 5000). Vertically, the
     * lowest ends at 35 + 651 = 686, within 719.
     */
    public static final String FLORAL_MASK = "{\n  \"parent\":{\n    \"type\":\"RelativeLayout\",\n    \"layout_width\":5000,\n      \"layout_height\":719\n  },\n  \"background\":[\n    {\n      \"layout_width\":1250,\n      \"layout_height\":719,\n      \"src\":\"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Background/Slide+1.png\"\n    },\n    {\n      \"layout_width\":1250,\n      \"layout_height\":719,\n      \"src\":\"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Background/Slide+2.png\"\n      \n    },\n    {\n      \"layout_width\":1250,\n      \"layout_height\":719,\n      \"src\":\"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Background/Slide+3.png\"\n    },\n    {\n      \"layout_width\":1250,\n      \"layout_height\":719,\n      \"src\":\"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Background/Slide+4.png\"\n    }\n    \n    ],\n  \"MaskImageLayout\":[\n    {\n      \"layout_width\":929,\n      \"layout_height\":590,\n      \"layout_marginTop\":15,\n      \"layout_marginStart\":20,\n      \"src\":\"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Add+Image/Group+1920.png\",\n      \"mask_url\":\"https://media.example/masks/abstract/002/free/mask.png\",\n      \"border_width\":8,\n      \"border_color\":\"#D10404\"\n      \n      },\n    {\n      \"layout_width\":779,\n      \"layout_height\":514,\n      \"layout_marginTop\":103,\n      \"layout_marginStart\":1581,\n      \"src\":\"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Add+Image/Group+1921.png\",\n      \"mask_url\":\"https://media.example/masks/abstract/002/free/mask.png\",\n      \"border_width\":8,\n      \"border_color\":\"#D10404\"\n      \n      }\n      ,\n      {\n      \"layout_width\":851,\n      \"layout_height\":560,\n      \"layout_marginTop\":80,\n      \"layout_marginStart\":2712,\n      \"src\":\"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Add+Image/Group+1922.png\",\n      \"mask_url\":\"https://media.example/masks/abstract/002/free/mask.png\",\n      \"border_width\":8,\n      \"border_color\":\"#D10404\"\n      \n      },\n      {\n      \"layout_width\":432,\n      \"layout_height\":651,\n      \"layout_marginTop\":35,\n      \"layout_marginStart\":4219,\n      \"src\":\"https://cdn.example/templates/Instagram/Floral/Landscape/Free/001/Canvas+Assets/Add+Image/Group+1923.png\",\n      \"mask_url\":\"https://media.example/masks/abstract/002/free/mask.png\",\n      \"border_width\":8,\n      \"border_color\":\"#D10404\"\n      \n      }\n    ]\n  \n}\n\n";

    /**
     * A saved project object, not a layout: one JSON line holding a background list and a
     * canvasItemList of four items, each of type "image". Each item carries both a local file URI
     * and a server address, along with a nested transform model of scale, translate and centre
     * values, where mScale equals mScaleX and mScaleY in each. Its keys follow the field names of
     * the project model, so renaming a field there breaks reading this string.
     */
    public static final String FLORAL_TEMPLATE = "{\"aspectRatio\":\"Instagram Story\",\"backgroundModelList\":[{\"mAspectRatioType\":\"Instagram Story\",\"mBackgroundColor\":-4702,\"mGradiantArray\":[-1,-1],\"mText_16_9_Icon\":0,\"mText_4_5_Icon\":0,\"mTextureId\":0}],\"canvasItemList\":[{\"mAspectRatio\":0,\"mBackgroundColor\":-4702,\"mBackgroundMode\":0,\"mFilterIntensity\":0.0,\"mImageUri\":\"file:///storage/emulated/0/Download/Group%201885.png\",\"mIntensity\":0.0,\"mIsCropRatioSelected\":false,\"mItemType\":\"image\",\"mOriginalUri\":\"file:///storage/emulated/0/Download/Group%201885.png\",\"mPanoImageModel\":{\"mCenterPointX\":211.5,\"mCenterPointY\":327.5,\"mFontColor\":0,\"mFontSize\":0.0,\"mIsFlip\":false,\"mLeftPos\":0,\"mMidX\":0.0,\"mMidY\":0.0,\"mPosition\":0,\"mRoationDegres\":0.0,\"mScale\":2.0319123,\"mScaleX\":2.0319123,\"mScaleY\":2.0319123,\"mTopPos\":0,\"mTransalteX\":-97.74945,\"mTransalteY\":-28.951302,\"mXDistance\":1.0,\"mXScale\":1.0,\"mYDistance\":1.0,\"mYscale\":1.0},\"mServerUrl\":\"https://media.example/uploads/Lp17ULMGOdZOQIuVE5ZThjTfL0eBkRFQXPZjQ9f1.png\",\"mStickerID\":0},{\"mAspectRatio\":0,\"mBackgroundColor\":-4702,\"mBackgroundMode\":0,\"mFilterIntensity\":0.0,\"mImageUri\":\"file:///storage/emulated/0/Download/Group%201881.png\",\"mIntensity\":0.0,\"mIsCropRatioSelected\":false,\"mItemType\":\"image\",\"mOriginalUri\":\"file:///storage/emulated/0/Download/Group%201881.png\",\"mPanoImageModel\":{\"mCenterPointX\":92.5,\"mCenterPointY\":148.5,\"mFontColor\":0,\"mFontSize\":0.0,\"mIsFlip\":false,\"mLeftPos\":0,\"mMidX\":0.0,\"mMidY\":0.0,\"mPosition\":0,\"mRoationDegres\":0.0,\"mScale\":2.1515152,\"mScaleX\":2.1515152,\"mScaleY\":2.1515152,\"mTopPos\":0,\"mTransalteX\":16.36705,\"mTransalteY\":42.37671,\"mXDistance\":0.94288856,\"mXScale\":1.0,\"mYDistance\":1.0,\"mYscale\":1.0},\"mServerUrl\":\"https://media.example/uploads/98q7B0xKHoWyTlQCKU6j6eZmU8SPYc4eoEry7GmX.png\",\"mStickerID\":0},{\"mAspectRatio\":0,\"mBackgroundColor\":-4702,\"mBackgroundMode\":0,\"mFilterIntensity\":0.0,\"mImageUri\":\"file:///storage/emulated/0/Download/Group%201884.png\",\"mIntensity\":0.0,\"mIsCropRatioSelected\":false,\"mItemType\":\"image\",\"mOriginalUri\":\"file:///storage/emulated/0/Download/Group%201884.png\",\"mPanoImageModel\":{\"mCenterPointX\":98.5,\"mCenterPointY\":148.5,\"mFontColor\":0,\"mFontSize\":0.0,\"mIsFlip\":false,\"mLeftPos\":0,\"mMidX\":0.0,\"mMidY\":0.0,\"mPosition\":0,\"mRoationDegres\":0.0,\"mScale\":2.1515152,\"mScaleX\":2.1515152,\"mScaleY\":2.1515152,\"mTopPos\":0,\"mTransalteX\":272.92426,\"mTransalteY\":239.0,\"mXDistance\":1.0,\"mXScale\":1.0,\"mYDistance\":1.0,\"mYscale\":1.0},\"mServerUrl\":\"https://media.example/uploads/Yk5ULnZhHj1qGdW291h6wYzwzAAw7Eli7w6XG8lQ.png\",\"mStickerID\":0},{\"mAspectRatio\":0,\"mBackgroundColor\":-4702,\"mBackgroundMode\":0,\"mFilterIntensity\":0.0,\"mImageUri\":\"file:///storage/emulated/0/Download/Group%201883.png\",\"mIntensity\":0.0,\"mIsCropRatioSelected\":false,\"mItemType\":\"image\",\"mOriginalUri\":\"file:///storage/emulated/0/Download/Group%201883.png\",\"mPanoImageModel\":{\"mCenterPointX\":115.5,\"mCenterPointY\":110.5,\"mFontColor\":0,\"mFontSize\":0.0,\"mIsFlip\":false,\"mLeftPos\":0,\"mMidX\":0.0,\"mMidY\":0.0,\"mPosition\":0,\"mRoationDegres\":0.0,\"mScale\":1.9871656,\"mScaleX\":1.9871656,\"mScaleY\":1.9871656,\"mTopPos\":0,\"mTransalteX\":39.133854,\"mTransalteY\":758.91815,\"mXDistance\":0.95228976,\"mXScale\":1.0,\"mYDistance\":1.0,\"mYscale\":1.0},\"mServerUrl\":\"https://media.example/uploads/pXncp3CIGFIDJFPSzPGlgV7qXyz0K8NCVrE928gF.png\",\"mStickerID\":0}],\"created_at\":\"2021-02-17T16:37:46.000000Z\",\"defaultColor\":-4702,\"draftSourceUrl\":\"https://media.example/uploads/1Q4Ppc3HpNQVSx6kOUjVsXtV3R61XjiglDtxGmeQ.jpg\",\"free_projects_remaining\":-104,\"id\":440,\"isTransparent\":false,\"isWatermarkEnabled\":false,\"projectName\":\"DuplicateUntitled\",\"tileCount\":0,\"updated_at\":\"2021-02-18T11:22:11.000000Z\"}\n";

    /**
     * String kinds of project, kept together so callers compare against one shared set of values,
     * with equals because they are strings.
     */
    public static final class ProjectType {

        /**
         * The three values are distinct, so a stored kind maps back to exactly one of them.
         */
        public static final String NORMAL_PROJECT = "normal_project";
        public static final String TEMPLATE_DYNAMIC_PROJECT = "template_dynamic_project";
        public static final String TEMPLATE_FIXED_PROJECT = "template_fixed_project";

    }

    /**
     * Int codes for what is being done to a project; they are consecutive, running 0 to 3.
     */
    public static final class ProjectActionType {

        /**
         * NONE is 0, the default of an unset int field, so an action code that was never assigned
         * reads as NONE rather than as any real action.
         */
        public static final int NONE = 0;
        public static final int PROJECT_CREATION = 1;
        public static final int PROJECT_DUPLICATE = 2;
        public static final int PROJECT_UPDATION = 3;

    }

}
