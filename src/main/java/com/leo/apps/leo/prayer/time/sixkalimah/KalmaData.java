/*
 * Holds the text of six kalimas as four String arrays: a display name, the Arabic text, a Latin
 * transliteration and an English meaning. Nothing here computes anything; a reader picks one index
 * and reads the same slot from each array. The arrays are public, static and not final, so every
 * user in the process shares them, and any change to them is seen everywhere.
 */
package com.leo.apps.leo.prayer.time.sixkalimah;

/**
 * The six kalimas shown by KalmaActivity_main. The four arrays are parallel: index 0 is the first
 * kalima, index 5 the sixth.
 */
public class KalmaData {

    /**
     * Titles take the form "ordinal Kalima: name (English gloss)". Each of the other arrays must
     * have an entry at every index this one has, or a lookup by the same index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] kalimahNames = {
            "First Kalima: Tayyab (Purity)",
            "Second Kalima: Shahadat (Testimony)",
            "Third Kalima: Tamjeed (Glorification)",
            "Fourth Kalima: Tauheed (Oneness)",
            "Fifth Kalima: Astaghfar (Penitence)",
            "Sixth Kalima: Radd-e-Kufr (Rejecting Disbelief)"
    };

    /**
     * Arabic text with diacritics. Long entries are split over several literals joined with +.
     * Each continuation literal begins with a space, and that space is the only gap between the
     * last word of one piece and the first word of the next, so dropping it would run two words
     * together.
     */
    public static String[] kalimahArabicTexts = {
            "لَا إِلٰهَ إِلَّا اللهُ مُحَمَّدٌ رَسُولُ اللهِ",
            "أَشْهَدُ أَنْ لَا إِلٰهَ إِلَّا اللهُ وَحْدَهُ لَا شَرِيكَ لَهُ وَأَشْهَدُ أَنَّ مُحَمَّدًا"
                    + " عَبْدُهُ وَرَسُولُهُ",
            "سُبْحَانَ اللهِ وَالْحَمْدُ لِلّٰهِ وَلَا إِلٰهَ إِلَّا اللهُ وَاللهُ أَكْبَرُ وَلَا حَوْلَ"
                    + " وَلَا قُوَّةَ إِلَّا بِاللهِ الْعَلِيِّ الْعَظِيمِ",
            "لَا إِلٰهَ إِلَّا اللهُ وَحْدَهُ لَا شَرِيكَ لَهُ لَهُ الْمُلْكُ وَلَهُ الْحَمْدُ يُحْيِي"
                    + " وَيُمِيتُ وَهُوَ حَيٌّ لَا يَمُوتُ أَبَدًا أَبَدًا ذُو الْجَلَالِ وَالْإِكْرَامِ"
                    + " بِيَدِهِ الْخَيْرُ وَهُوَ عَلَىٰ كُلِّ شَيْءٍ قَدِيرٌ",
            "أَسْتَغْفِرُ اللهَ رَبِّي مِنْ كُلِّ ذَنْبٍ أَذْنَبْتُهُ عَمَدًا أَوْ خَطَأً سِرًّا أَوْ"
                    + " عَلَانِيَةً وَأَتُوبُ إِلَيْهِ مِنَ الذَّنْبِ الَّذِي أَعْلَمُ وَمِنَ الذَّنْبِ"
                    + " الَّذِي لَا أَعْلَمُ إِنَّكَ أَنْتَ عَلَّامُ الْغُيُوبِ وَسَتَّارُ الْعُيُوبِ"
                    + " وَغَفَّارُ الذُّنُوبِ وَلَا حَوْلَ وَلَا قُوَّةَ إِلَّا بِاللهِ الْعَلِيِّ الْعَظِيمِ",
            "اَللّٰهُمَّ إِنِّي أَعُوذُ بِكَ مِنْ أَنْ أُشْرِكَ بِكَ شَيْئًا وَأَنَا أَعْلَمُ بِهِ"
                    + " وَأَسْتَغْفِرُكَ لِمَا لَا أَعْلَمُ بِهِ تُبْتُ عَنْهُ وَتَبَرَّأْتُ مِنَ الْكُفْرِ"
                    + " وَالشِّرْكِ وَالْكِذْبِ وَالْغِيبَةِ وَالْبِدْعَةِ وَالنَّمِيمَةِ وَالْفَوَاحِشِ"
                    + " وَالْبُهْتَانِ وَالْمَعَاصِي كُلِّهَا وَأَسْلَمْتُ وَأَقُولُ لَا إِلٰهَ إِلَّا اللهُ"
                    + " مُحَمَّدٌ رَسُولُ اللهِ"
    };

    /**
     * Transliteration of each Arabic entry, in the same order. As with the Arabic, the split
     * literals depend on the leading space of each continuation. The commas and apostrophes inside
     * entries are part of the displayed text.
     */
    public static String[] kalimaTexts = {
            "Laa ilaaha illallahu Muhammadur Rasoolullah",
            "Ash-hadu an laa ilaaha illallahu wahdahu laa shareeka lahu wa ash-hadu anna"
                    + " Muhammadan 'abduhu wa rasooluhu",
            "Subhaanallahi wal hamdu lillaahi wa laa ilaaha illallahu wallaahu akbar, wa laa"
                    + " hawla wa laa quwwata illaa billaahil 'aliyyil 'azeem",
            "Laa ilaaha illallahu wahdahu laa shareeka lahu, lahul mulku wa lahul hamdu, yuhyee"
                    + " wa yumeetu wa huwa hayyul laa yamootu abadan abada, dhul jalaali wal"
                    + " ikraam, biyadihil khair, wa huwa 'alaa kulli shay'in qadeer",
            "Astaghfirullaaha rabbee min kulli dhambin adhnabtuhu 'amadan aw khata'an sirran aw"
                    + " 'alaaniyatan wa atoobu ilaihi minadh dhambilladhee a'lamu wa minadh"
                    + " dhambilladhee laa a'lamu, innaka anta 'allaamul ghuyoobi wa sattaarul"
                    + " 'uyoobi wa ghaffaarudh dhunoobi, wa laa hawla wa laa quwwata illaa"
                    + " billaahil 'aliyyil 'azeem",
            "Allaahumma innee a'oodhu bika min an ushrika bika shay'an wa ana a'lamu bihi wa"
                    + " astaghfiruka limaa laa a'lamu bihi, tubtu 'anhu wa tabarra'tu minal kufri"
                    + " wash shirki wal kidhbi wal gheebati wal bid'ati wan nameemati wal"
                    + " fawaahishi wal buhtaani wal ma'aasee kullihaa, wa aslamtu wa aqoolu laa"
                    + " ilaaha illallahu Muhammadur Rasoolullah"
    };

    /**
     * English meaning for each index, written as full sentences. Entries 2 and 4 end with the same
     * closing sentence, and entries 0 and 5 share the testimony wording. A change to one of these
     * is not carried over to the others.
     */
    public static String[] meaningTexts = {
            "There is no god but Allah, Muhammad is the Messenger of Allah.",
            "I bear witness that there is no god but Allah, He is One and has no partner, and I"
                    + " bear witness that Muhammad is His servant and His Messenger.",
            "Glory be to Allah, all praise is for Allah, there is no god but Allah, and Allah is"
                    + " the Greatest. There is no might nor power except with Allah, the Most"
                    + " High, the Most Great.",
            "There is no god but Allah, He is One and has no partner. His is the kingdom and His"
                    + " is the praise. He gives life and causes death, and He is Living and will"
                    + " never die, ever. He is the Possessor of Majesty and Honour. In His hand is"
                    + " all good, and He has power over everything.",
            "I seek forgiveness from Allah, my Lord, for every sin I committed knowingly or"
                    + " unknowingly, secretly or openly, and I turn to Him from the sin I know and"
                    + " from the sin I do not know. You are the Knower of the hidden, the"
                    + " Concealer of faults and the Forgiver of sins. There is no might nor power"
                    + " except with Allah, the Most High, the Most Great.",
            "O Allah, I seek refuge in You from knowingly associating anything with You, and I"
                    + " ask Your forgiveness for what I do not know. I repent of it and free"
                    + " myself from disbelief, associating partners, lying, backbiting,"
                    + " innovation, tale-bearing, indecency, slander and all sins. I submit, and"
                    + " I say: there is no god but Allah, Muhammad is the Messenger of Allah."
    };
}
