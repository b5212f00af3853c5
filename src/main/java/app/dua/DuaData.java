/*
 * Holds the dua content as five public static arrays of seven entries each, all indexed by the
 * same position: English and Urdu titles, the Arabic text, and Urdu and English translations.
 * DuaAdapter takes its row count and labels from titlesEnglish, so a position taken from that list
 * addresses the same dua in every array.
 */
package app.dua;

/**
 * The duas shown by Dua_newactivity. The five arrays are parallel: one index is one dua in each.
 */
public class DuaData {

    /**
     * Its length sets DuaAdapter's item count. Adding a dua means appending one entry at the same
     * index in all five arrays.
     */
    public static String[] titlesEnglish = {
            "Before eating",
            "After eating",
            "Entering the mosque",
            "Leaving the mosque",
            "Leaving home",
            "Before sleeping",
            "Waking up"
    };

    /**
     * The Urdu counterpart of titlesEnglish, entry for entry.
     */
    public static String[] titlesUrdu = {
            "کھانا کھانے سے پہلے کی دعا",
            "کھانا کھانے کے بعد کی دعا",
            "مسجد میں داخل ہونے کی دعا",
            "مسجد سے نکلنے کی دعا",
            "گھر سے نکلنے کی دعا",
            "سونے سے پہلے کی دعا",
            "نیند سے جاگنے کی دعا"
    };

    /**
     * The Arabic wording of each dua, at the index of its title.
     */
    public static String[] arabicTexts = {
            "بِسْمِ اللهِ",
            "اَلْحَمْدُ لِلّٰهِ الَّذِيْ أَطْعَمَنَا وَسَقَانَا وَجَعَلَنَا مُسْلِمِيْنَ",
            "اَللّٰهُمَّ افْتَحْ لِيْ أَبْوَابَ رَحْمَتِكَ",
            "اَللّٰهُمَّ إِنِّيْ أَسْأَلُكَ مِنْ فَضْلِكَ",
            "بِسْمِ اللهِ تَوَكَّلْتُ عَلَى اللهِ وَلَا حَوْلَ وَلَا قُوَّةَ إِلَّا بِاللهِ",
            "بِاسْمِكَ اللّٰهُمَّ أَمُوْتُ وَأَحْيَا",
            "اَلْحَمْدُ لِلّٰهِ الَّذِيْ أَحْيَانَا بَعْدَ مَا أَمَاتَنَا وَإِلَيْهِ النُّشُوْرُ"
    };

    /**
     * The Urdu translation of arabicTexts at the same index.
     */
    public static String[] urduTranslations = {
            "اللہ کے نام سے۔",
            "تمام تعریفیں اللہ کے لیے ہیں جس نے ہمیں کھلایا، پلایا اور مسلمان بنایا۔",
            "اے اللہ! میرے لیے اپنی رحمت کے دروازے کھول دے۔",
            "اے اللہ! میں تجھ سے تیرے فضل کا سوال کرتا ہوں۔",
            "اللہ کے نام سے، میں نے اللہ پر بھروسہ کیا، اور اللہ کے سوا نہ کوئی طاقت ہے نہ قوت۔",
            "اے اللہ! تیرے ہی نام سے میں مرتا ہوں اور جیتا ہوں۔",
            "تمام تعریفیں اللہ کے لیے ہیں جس نے ہمیں موت کے بعد زندگی دی اور اسی کی طرف اٹھ کر جانا ہے۔"
    };

    /**
     * The longer entries are split with + only to keep lines short; Java folds concatenated
     * literals into one constant string.
     */
    public static String[] englishTranslations = {
            "In the name of Allah.",
            "All praise is for Allah, who fed us, gave us drink and made us Muslims.",
            "O Allah, open for me the doors of Your mercy.",
            "O Allah, I ask You of Your bounty.",
            "In the name of Allah, I place my trust in Allah; there is no might nor power except"
                    + " with Allah.",
            "In Your name, O Allah, I die and I live.",
            "All praise is for Allah, who gave us life after He had caused us to die, and to Him"
                    + " is the return."
    };
}
