/*
 * Holds the fixed emoji set as bracketed text codes, each tied to a PNG path under the emoji asset
 * folder. The set is held both as a flat array of "path,code" strings and as a map keyed by code.
 * The text watchers look up each bracketed match in the map and draw the file it names. A code
 * that is missing from the map stays plain text.
 */
package app.emoji;

import java.util.HashMap;

/**
 * class EmojiMap 表情管理类
 */
public class EmojiMap {

    /**
     * Each entry is one string with the image path, a comma, then the code, so splitting on the
     * first comma gives both parts. The trailing numbers in the row comments are running counts of
     * entries, with five entries per row. The field is public and not final, so other code can
     * replace the whole array.
     */
    public static String[] emojiEntries = new String[]{
            "emoji/icon_01.png,[笑脸]", "emoji/icon_02.png,[可爱]", "emoji/icon_03.png,[撇嘴]", "emoji/icon_04.png,[发呆]", "emoji/icon_05.png,[鼓掌]",//5
            "emoji/icon_06.png,[胜利]", "emoji/icon_07.png,[流泪]", "emoji/icon_08.png,[满眼是钱]", "emoji/icon_09.png,[闭嘴]", "emoji/icon_10.png,[苦恼]",//10
            "emoji/icon_11.png,[强]", "emoji/icon_12.png,[困]", "emoji/icon_13.png,[汗]", "emoji/icon_14.png,[疑问]", "emoji/icon_15.png,[委屈]",//15
            "emoji/icon_16.png,[鄙视]", "emoji/icon_17.png,[奸笑]", "emoji/icon_18.png,[害羞]", "emoji/icon_19.png,[酷]", "emoji/icon_20.png,[白眼]",//20
            "emoji/icon_21.png,[抠鼻]", "emoji/icon_22.png,[可怜]", "emoji/icon_23.png,[考虑]", "emoji/icon_24.png,[捂脸]", "emoji/icon_25.png,[喜极而泣]",//25
            "emoji/icon_26.png,[吃瓜]", "emoji/icon_27.png,[裂开]", "emoji/icon_28.png,[生病]", "emoji/icon_29.png,[暴富]", "emoji/icon_30.png,[流鼻血]",//30
            "emoji/icon_31.png,[尴尬的笑]", "emoji/icon_32.png,[让我看看]", "emoji/icon_33.png,[哇]", "emoji/icon_34.png,[打脸]", "emoji/icon_35.png,[ok]",//35
            "emoji/icon_36.png,[皱眉]", "emoji/icon_37.png,[机智]", "emoji/icon_38.png,[举手]", "emoji/icon_39.png,[666]", "emoji/icon_40.png,[坏笑]",//40
            "emoji/icon_41.png,[咒骂]", "emoji/icon_42.png,[阴险]", "emoji/icon_43.png,[嘘]", "emoji/icon_44.png,[晕]", "emoji/icon_45.png,[挥手]",//45
            "emoji/icon_46.png,[厌烦]", "emoji/icon_47.png,[捂嘴笑]", "emoji/icon_48.png,[生气]", "emoji/icon_49.png,[难过]", "emoji/icon_50.png,[大哭]",//50
            "emoji/icon_51.png,[打瞌睡]", "emoji/icon_52.png,[失望]", "emoji/icon_53.png,[无语]", "emoji/icon_54.png,[一脸迷雾]", "emoji/icon_55.png,[惊讶]",//55
            "emoji/icon_56.png,[一脸郁闷]", "emoji/icon_57.png,[愤怒]", "emoji/icon_58.png,[惊恐]", "emoji/icon_59.png,[调皮]", "emoji/icon_60.png,[叹气]",//60
            "emoji/icon_62.png,[旺柴]", "emoji/icon_63.png,[猪头]", "emoji/icon_64.png,[赞]", "emoji/icon_65.png,[踩]", "emoji/icon_66.png,[握手]",//65
            "emoji/icon_67.png,[爱心]", "emoji/icon_68.png,[破碎的心]", "emoji/icon_69.png,[西瓜]", "emoji/icon_70.png,[红包]", "emoji/icon_71.png,[玫瑰]",//70
            "emoji/icon_72.png,[庆祝]", "emoji/icon_73.png,[便便]", "emoji/icon_74.png,[太阳]", "emoji/icon_75.png,[礼物]", "emoji/icon_76.png,[眼睛]",//75
            "emoji/icon_77.png,[药]", "emoji/icon_78.png,[钱袋]", "emoji/icon_79.png,[鸡腿]", "emoji/icon_80.png,[甜甜圈]", "emoji/icon_81.png,[月亮]",//80
    };
    /**
     * Keyed by the exact code, brackets included, and holds the same code-to-path pairs as the
     * array. Lookups are exact and case-sensitive. A code that fits the bracket pattern but is
     * absent here, such as "[abc]", gives null.
     */
    public static final HashMap<String, String> emojiByCode = new HashMap<>();

    static {
        // Filled once when the class loads, before any lookup can run. Putting the same code twice
        // would keep only the later path.
        emojiByCode.put("[笑脸]", "emoji/icon_01.png");
        emojiByCode.put("[可爱]", "emoji/icon_02.png");
        emojiByCode.put("[撇嘴]", "emoji/icon_03.png");
        emojiByCode.put("[发呆]", "emoji/icon_04.png");
        emojiByCode.put("[鼓掌]", "emoji/icon_05.png");
        emojiByCode.put("[胜利]", "emoji/icon_06.png");
        emojiByCode.put("[流泪]", "emoji/icon_07.png");
        emojiByCode.put("[满眼是钱]", "emoji/icon_08.png");
        emojiByCode.put("[闭嘴]", "emoji/icon_09.png");
        emojiByCode.put("[苦恼]", "emoji/icon_10.png");
        emojiByCode.put("[强]", "emoji/icon_11.png");
        emojiByCode.put("[困]", "emoji/icon_12.png");
        emojiByCode.put("[汗]", "emoji/icon_13.png");
        emojiByCode.put("[疑问]", "emoji/icon_14.png");
        emojiByCode.put("[委屈]", "emoji/icon_15.png");
        emojiByCode.put("[鄙视]", "emoji/icon_16.png");
        emojiByCode.put("[奸笑]", "emoji/icon_17.png");
        emojiByCode.put("[害羞]", "emoji/icon_18.png");
        emojiByCode.put("[酷]", "emoji/icon_19.png");
        emojiByCode.put("[白眼]", "emoji/icon_20.png");
        emojiByCode.put("[抠鼻]", "emoji/icon_21.png");
        emojiByCode.put("[可怜]", "emoji/icon_22.png");
        emojiByCode.put("[考虑]", "emoji/icon_23.png");
        emojiByCode.put("[捂脸]", "emoji/icon_24.png");
        emojiByCode.put("[喜极而泣]", "emoji/icon_25.png");
        emojiByCode.put("[吃瓜]", "emoji/icon_26.png");
        emojiByCode.put("[裂开]", "emoji/icon_27.png");
        emojiByCode.put("[生病]", "emoji/icon_28.png");
        emojiByCode.put("[暴富]", "emoji/icon_29.png");
        emojiByCode.put("[流鼻血]", "emoji/icon_30.png");
        emojiByCode.put("[尴尬的笑]", "emoji/icon_31.png");
        emojiByCode.put("[让我看看]", "emoji/icon_32.png");
        emojiByCode.put("[哇]", "emoji/icon_33.png");
        emojiByCode.put("[打脸]", "emoji/icon_34.png");
        // Lower case, so typed text "[OK]" finds no entry and is left as text.
        emojiByCode.put("[ok]", "emoji/icon_35.png");
        emojiByCode.put("[皱眉]", "emoji/icon_36.png");
        emojiByCode.put("[机智]", "emoji/icon_37.png");
        emojiByCode.put("[举手]", "emoji/icon_38.png");
        // A code made only of digits. It still matches the watchers' pattern, which allows ASCII
        // letters and digits inside the brackets.
        emojiByCode.put("[666]", "emoji/icon_39.png");
        emojiByCode.put("[坏笑]", "emoji/icon_40.png");
        emojiByCode.put("[咒骂]", "emoji/icon_41.png");
        emojiByCode.put("[阴险]", "emoji/icon_42.png");
        emojiByCode.put("[嘘]", "emoji/icon_43.png");
        emojiByCode.put("[晕]", "emoji/icon_44.png");
        emojiByCode.put("[挥手]", "emoji/icon_45.png");
        emojiByCode.put("[厌烦]", "emoji/icon_46.png");
        emojiByCode.put("[捂嘴笑]", "emoji/icon_47.png");
        emojiByCode.put("[生气]", "emoji/icon_48.png");
        emojiByCode.put("[难过]", "emoji/icon_49.png");
        emojiByCode.put("[大哭]", "emoji/icon_50.png");
        emojiByCode.put("[打瞌睡]", "emoji/icon_51.png");
        emojiByCode.put("[失望]", "emoji/icon_52.png");
        emojiByCode.put("[无语]", "emoji/icon_53.png");
        emojiByCode.put("[一脸迷雾]", "emoji/icon_54.png");
        emojiByCode.put("[惊讶]", "emoji/icon_55.png");
        emojiByCode.put("[一脸郁闷]", "emoji/icon_56.png");
        emojiByCode.put("[愤怒]", "emoji/icon_57.png");
        emojiByCode.put("[惊恐]", "emoji/icon_58.png");
        emojiByCode.put("[调皮]", "emoji/icon_59.png");
        emojiByCode.put("[叹气]", "emoji/icon_60.png");
        // File numbers jump from icon_60 to icon_62 here and in the array. After the first sixty
        // entries, array position no longer equals file number minus one: position 60 (zero-based)
        // holds icon_62.
        emojiByCode.put("[旺柴]", "emoji/icon_62.png");
        emojiByCode.put("[猪头]", "emoji/icon_63.png");
        emojiByCode.put("[赞]", "emoji/icon_64.png");
        emojiByCode.put("[踩]", "emoji/icon_65.png");
        emojiByCode.put("[握手]", "emoji/icon_66.png");
        emojiByCode.put("[爱心]", "emoji/icon_67.png");
        emojiByCode.put("[破碎的心]", "emoji/icon_68.png");
        emojiByCode.put("[西瓜]", "emoji/icon_69.png");
        emojiByCode.put("[红包]", "emoji/icon_70.png");
        emojiByCode.put("[玫瑰]", "emoji/icon_71.png");
        emojiByCode.put("[庆祝]", "emoji/icon_72.png");
        emojiByCode.put("[便便]", "emoji/icon_73.png");
        emojiByCode.put("[太阳]", "emoji/icon_74.png");
        emojiByCode.put("[礼物]", "emoji/icon_75.png");
        emojiByCode.put("[眼睛]", "emoji/icon_76.png");
        emojiByCode.put("[药]", "emoji/icon_77.png");
        emojiByCode.put("[钱袋]", "emoji/icon_78.png");
        emojiByCode.put("[鸡腿]", "emoji/icon_79.png");
        emojiByCode.put("[甜甜圈]", "emoji/icon_80.png");
        // Last entry. A new emoji has to be added both here and in the array for the two to stay
        // in step.
        emojiByCode.put("[月亮]", "emoji/icon_81.png");
    }

}
