/*
 * Stores the flag quiz's content and progress in a local SQLite database of eleven episodes and
 * 165 levels. Each level row names a country by a string resource id, plus its facts, image
 * number, episode and difficulty. onCreate builds both tables and seeds them once through
 * insertInitialData, which adds rows one by one with insertEpisode and insertLevel. The public
 * methods read rows into Episode and Level objects, write level states back, count finished levels
 * and points, and open the next locked episode once enough levels are done. createQuestion draws
 * four distinct levels of one difficulty to build a Question, and each method closes its database
 * handle before returning.
 */
package app.torrilin.flag.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.torrilin.flagquiz.R;
import app.torrilin.util.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * As a SQLiteOpenHelper, the framework calls onCreate the first time the FLAGS_DB file is opened,
 * and calls onUpgrade when DATABASE_VERSION is higher than the version recorded in the file.
 */
public class FlagDatabase extends SQLiteOpenHelper {

    /**
     * Raising this number makes the framework call onUpgrade on existing installs; because
     * onUpgrade is empty, the old tables and stored progress would stay exactly as they are.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Name of the database file; every helper built with this name reads and writes the same
     * tables.
     */
    private static final String DATABASE_NAME = "FLAGS_DB";

    /**
     * Kept so the string resource ids stored in short_name can be turned into text in getLevels,
     * getLevelNames and createQuestion.
     */
    private Context context;

    public FlagDatabase(Context context) {
        // A null cursor factory gives the default cursors; no database is opened here, only on the
        // first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The name column holds a string resource id rather than text, which is why it is declared
        // INT; required_points and state are plain integers, with state 1 meaning open and 0
        // locked.
        String CREATE_EPISODES_TABLE = "CREATE TABLE episodes (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name INT NOT NULL, " +
                "required_points INT NOT NULL, " +
                "state INT NOT NULL);";

        // The column order here fixes the cursor indexes 0 to 12 that getLevels and createQuestion
        // read by position, so adding or moving a column means changing both Level constructions.
        // short_name holds a string resource id, and state starts at 0, which every counting
        // method treats as unfinished.
        String CREATE_FLAG_TABLE = "CREATE TABLE levels (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "short_name INT NOT NULL, " +
                "official_name TEXT NOT NULL, " +
                "local_name TEXT NULL, " +
                "capital TEXT NOT NULL, " +
                "continent TEXT NOT NULL, " +
                "population TEXT NOT NULL, " +
                "image INT NOT NULL, " +
                "state INT NOT NULL DEFAULT 0, " +
                "hints TEXT NOT NULL, " +
                "difficulty INT NOT NULL, " +
                "wiki TEXT NOT NULL, " +
                "episode INT NOT NULL, " +
                "FOREIGN KEY(episode) REFERENCES episodes(id));";

        // Both tables have to exist before insertInitialData runs, since it inserts straight into
        // them.
        db.execSQL(CREATE_EPISODES_TABLE);
        db.execSQL(CREATE_FLAG_TABLE);
        // Seeding here means the rows appear only when the file is first created, or when
        // resetDatabase calls onCreate again after dropping the tables.
        insertInitialData(db);
    }

    /**
     * Empty: an increase of DATABASE_VERSION neither changes the schema nor touches stored
     * progress.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Episodes are inserted before levels and in this order, so AUTOINCREMENT on fresh tables
     * gives them ids 1 to 11. Each level's episode argument refers to those ids directly, and the
     * levels themselves get ids 1 to 165 in call order.
     */
    private void insertInitialData(SQLiteDatabase db){

        //__________________ EPISODES _____________//
        insertEpisode(db, R.string.ep_01, 0, 1);
        // Arguments are the name resource id, required points and state. Only episode 1 starts
        // with state 1; the rest start at 0 and are opened one at a time by
        // checkAndUnlockNextEpisode. Required points rise by 25 per episode, so episode n stores
        // (n - 1) * 25, for example 250 for episode 11.
        insertEpisode(db, R.string.ep_02, 25, 0);
        insertEpisode(db, R.string.ep_03, 50, 0);
        insertEpisode(db, R.string.ep_04, 75, 0);
        insertEpisode(db, R.string.ep_05, 100, 0);
        insertEpisode(db, R.string.ep_06, 125, 0);
        insertEpisode(db, R.string.ep_07, 150, 0);
        insertEpisode(db, R.string.ep_08, 175, 0);
        insertEpisode(db, R.string.ep_09, 200, 0);
        insertEpisode(db, R.string.ep_10, 225, 0);
        insertEpisode(db, R.string.ep_11, 250, 0);


        //__________________________LEVELS ____________________ //

        insertLevel(db, R.string.cnty_1,
                "People's Republic of China",
                "Zhōnghuá Rénmín Gònghéguó",
                "Beijing",
                "Asia",
                "1,385,566,537",
                1, 1,"", 1,
                "/wiki/China");

        // Each call passes, in order, the name resource id, official name, local name, capital,
        // continent, population as formatted text, image number, episode, hints, difficulty and
        // wiki path. Image numbers run 1 to 165 alongside the calls. Episodes fill in blocks of
        // 15: levels 1 to 15 form episode 1, levels 16 to 30 form episode 2, and so on up to
        // levels 151 to 165 in episode 11.
        insertLevel(db, R.string.cnty_2, "Republic of India", "Bhārat Gaṇarājya",
                "New Delhi (not to be confused with Delhi)", "Asia", "1,252,139,596", 2, 1,
                "", 1, "/wiki/India");

        // An absent local name is passed as an empty string, so the row stores "" even though
        // local_name would accept NULL.
        insertLevel(db, R.string.cnty_3, "United States of America", "",
                "Washington, D.C.", "North America", "320,050,716", 3, 1, "", 1,
                "/wiki/United_States");

        insertLevel(db, R.string.cnty_4, "Republic of Indonesia", "Republik Indonesia",
                "Jakarta", "Asia", "249,865,631", 4, 1,
                "", 1, "/wiki/Indonesia");

        insertLevel(db, R.string.cnty_5, "Federative Republic of Brazil", "República " +
                        "Federativa do Brasil",
                "Brasília", "South America", "200,361,925", 5, 1,
                "", 1, "/wiki/Brazil");

        insertLevel(db, R.string.cnty_6, "Islamic Republic of Pakistan", "Islāmī Jumhūriyah-yi " +
                        "Pākistān",
                "Islamabad", "Asia", "182,142,594", 6, 1,
                "", 1, "/wiki/Pakistan");

        insertLevel(db, R.string.cnty_7, "Federal Republic of Nigeria","Jamhuriyar Taraiyar Nijeriya",
                "Abuja", "Africa", "173,615,345", 7, 1, "", 1, "/wiki/Nigeria");

        insertLevel(db, R.string.cnty_8, "People's Republic of Bangladesh","Gônôprôjatôntri Bangladesh",
                "Dhaka", "Asia", "156,594,962", 8, 1,
                "", 1, "/wiki/Bangladesh");

        insertLevel(db, R.string.cnty_9, "Russian Federation","Rossiyskaya Federatsiya",
                "Moscow", "Europe", "142,833,689", 9, 1,
                "", 1, "/wiki/Russia");

        insertLevel(db, R.string.cnty_10, "Japan","Nippon-koku",
                "Tokyo", "Asia", "127,143,577", 10, 1, "", 1, "/wiki/Japan");

        insertLevel(db, R.string.cnty_11, "United Mexican States", "Estados Unidos Mexicanos",
                "Mexico City", "North America", "122,332,399", 11, 1,
                "", 1, "/wiki/Mexico");

        insertLevel(db, R.string.cnty_12, "Republic of the Philippines", "Republika ng Pilipinas",
                "Manila", "Asia", "98,393,574", 12, 1, "", 1, "/wiki/Philippines");

        insertLevel(db, R.string.cnty_13, "Federal Democratic Republic of Ethiopia",
                "ye-\u012aty\u014d\u1e57\u1e57y\u0101 Fēdēralāwī Dēmōkrāsīyāwī Rīpeblīk","Addis Ababa",
                "Africa", "94,100,756", 13, 1, "", 1, "/wiki/Ethiopia");

        insertLevel(db, R.string.cnty_14, "Socialist Republic of Vietnam","Cộng hòa Xã hội chủ nghĩa Việt Nam",
                "Hanoi", "Asia", "91,679,733", 14, 1,
                "", 1, "/wiki/Vietnam");

        insertLevel(db, R.string.cnty_15, "Federal Republic of Germany","Bundesrepublik Deutschland",
                "Berlin", "Europe", "82,726,626", 15, 1,
                "", 1, "/wiki/Germany");

        // First level of episode 2; checkAndUnlockNextEpisode opens this episode once 15 levels,
        // the size of episode 1, are finished.
        insertLevel(db, R.string.cnty_16, "Arab Republic of Egypt","" ,"Cairo",
                "Africa", "82,056,378", 16, 2, "", 1, "/wiki/Egypt");

        insertLevel(db, R.string.cnty_17,"Islamic Republic of Iran", "","Tehran",
                "Asia", "77,447,168", 17, 2, "", 1, "/wiki/Iran");

        insertLevel(db, R.string.cnty_18, "Republic of Turkey","Türkiye Cumhuriyeti", "Ankara",
                "Europe", "74,932,641", 18, 2,"", 1,
                "/wiki/Turkey");

        insertLevel(db, R.string.cnty_19, "Democratic Republic of the Congo",
                "République démocratique du Congo","Kinshasa",
                "Africa", "67,513,677", 19, 2, "", 1,
                "/wiki/Democratic_Republic_of_the_Congo");

        insertLevel(db, R.string.cnty_20,"Kingdom of Thailand", "Ratcha Anachak Thai",
                "Bangkok", "Asia", "67,010,502", 20, 2, "", 1, "/wiki/Thailand");

        insertLevel(db, R.string.cnty_21, "French Republic", "République française",
                "Paris", "Europe", "64,291,280", 21, 2, "",
                1, "/wiki/France");

        insertLevel(db, R.string.cnty_22, "United Kingdom of Great Britain and Northern Ireland", "",
                "London", "Europe", "63,136,265", 22, 2, "", 1,
                "/wiki/United_Kingdom");

        insertLevel(db, R.string.cnty_23, "Italian Republic", "Repubblica italiana",
                "Rome", "Europe", "60,990,277", 23, 2, "", 1,
                "/wiki/Italy");

        insertLevel(db, R.string.cnty_24, "Republic of the Union of Myanmar", "Pyidaunzu " +
                        "Thanm\u0103da My\u0103ma Nainngandaw",
                "Naypyidaw (Pyinmana)", "Asia", "53,259,018", 24, 2, "", 1,
                "/wiki/Burma");

        insertLevel(db, R.string.cnty_25, "Republic of South Africa", "10 other " +
                        "official names:",
                "Pretoria (official, administrative, and executive), " +
                        "Cape Town (legislative), Bloemfontein (judicial)",
                "Africa", "52,776,130", 25, 2, "", 1,
                "/wiki/South_Africa");

        insertLevel(db, R.string.cnty_26, "Republic of Korea","Daehan Minguk",
                "Seoul", "Asia", "49,262,698", 26, 2, "", 1, "/wiki/South_Korea");

        insertLevel(db, R.string.cnty_27, "United Republic of Tanzania","Jamhuri ya Muungano wa Tanzania",
                "Dodoma (official), Dar es Salaam (administrative)",
                "Africa", "49,253,126", 27, 2, "", 1,
                "/wiki/Tanzania");

        insertLevel(db, R.string.cnty_28, "Republic of Colombia", "República de Colombia",
                "Bogotá", "South America", "48,321,405", 28, 2,"",
                1, "/wiki/Colombia");

        insertLevel(db, R.string.cnty_29, "Kingdom of Spain","Reino de España",
                "Madrid", "Europe", "46,926,963", 29, 2, "",
                1, "/wiki/Spain");

        insertLevel(db, R.string.cnty_30, "Ukraine", "",
                "Kiev", "Europe", "45,238,805", 30, 2, "", 1, "/wiki/Ukraine");

        insertLevel(db, R.string.cnty_31, "Republic of Kenya","Jamhuri ya Kenya",
                "Nairobi", "Africa", "44,353,691", 31, 3, "",
                1, "/wiki/Kenya");

        insertLevel(db, R.string.cnty_32, "Argentine Republic[A]", "República Argentina",
                "Buenos Aires", "South America", "41,446,246", 32, 3, "",
                1, "/wiki/Argentina");

        insertLevel(db, R.string.cnty_33,"People's Democratic Republic of Algeria",
                "Tagduda Tadzayrit Tugduyant Tagherfant",
                "Algiers", "Africa", "39,208,194", 33, 3, "",
                1, "/wiki/Algeria");

        insertLevel(db, R.string.cnty_34, "Republic of Poland","Rzeczpospolita Polska",
                "Warsaw", "Europe", "38,216,635", 34, 3, "",
                1, "/wiki/Poland");

        insertLevel(db, R.string.cnty_35,"Republic of the Sudan", "Jumh\u016br\u012byat as-S\u016bd\u0101n",
                "Khartoum", "Africa", "37,964,306", 35, 3, "", 1,
                "/wiki/Sudan");

        insertLevel(db, R.string.cnty_36, "Republic of Uganda","Jamhuri ya Uganda",
                "Kampala", "Africa", "37,578,876", 36, 3, "",
                1, "/wiki/Uganda");

        insertLevel(db, R.string.cnty_37, "Canada", "",
                "Ottawa", "North America", "35,181,704", 37, 3,
                "", 1, "/wiki/Canada");

        insertLevel(db, R.string.cnty_38, "Republic of Iraq","Jumhūriyyat al-‘Irāq",
                "Baghdad", "Asia", "33,765,232", 38, 3, "",
                1, "/wiki/Iraq");

        insertLevel(db, R.string.cnty_39, "Kingdom of Morocco", "المملكة المغربية", "Rabat",
                "Africa", "33,008,150", 39, 3, "", 1,
                "/wiki/Morocco");

        insertLevel(db, R.string.cnty_40, "Islamic Republic of Afghanistan",
                "Da Afġānistān Islāmī Jumhoryat",
                "Kabul", "Asia", "30,551,674", 40, 3, "", 1,
                "/wiki/Afghanistan");

        insertLevel(db, R.string.cnty_41, "Bolivarian Republic of Venezuela[a]",
                "República Bolivariana de Venezuela", "Caracas",
                "South America", "30,405,207", 41, 3, "", 1,
                "/wiki/Venezuela");

        insertLevel(db, R.string.cnty_42, "Republic of Peru","República del Perú",
                "Lima", "South America", "30,375,603", 42, 3, "",
                1, "/wiki/Peru");

        insertLevel(db, R.string.cnty_43, "Malaysia", "",
                "Kuala Lumpur (legislative; de facto), Putrajaya (administrative)",
                "Asia", "29,716,965", 43, 3, "", 1, "/wiki/Malaysia");

        insertLevel(db, R.string.cnty_44, "Republic of Uzbekistan", "", "Tashkent", "Asia",
                "28,934,102", 44, 3, "", 1, "/wiki/Uzbekistan");

        insertLevel(db, R.string.cnty_45, "Kingdom of Saudi Arabia",
                "Al-Mamlakah al-Arabiyah as-Sa'ūdiyah", "Riyadh", "Asia",
                "28,828,870", 45, 3, "", 1, "/wiki/Saudi_Arabia");

        insertLevel(db, R.string.cnty_46, "Federal Democratic Republic of Nepal",
                "Sanghiya Loktāntrik Ganatantra Nepāl","Kathmandu",
                "Asia", "27,797,457", 46, 4, "", 1, "/wiki/Nepal");

        insertLevel(db, R.string.cnty_47, "Republic of Ghana", "", "Accra",
                "Africa", "25,904,598", 47, 4, "", 1, "/wiki/Ghana");

        insertLevel(db, R.string.cnty_48, "Republic of Mozambique","República de Moçambique",
                "Maputo", "Africa", "25,833,752", 48, 4, "",
                1, "/wiki/Mozambique");

        insertLevel(db, R.string.cnty_49, "Democratic People's Republic of Korea",
                "Chos\u014fn Minjuju\u016di Inmin Konghwaguk", "Pyongyang",
                "Asia", "24,895,480", 49, 4, "", 1,
                "/wiki/North_Korea");

        insertLevel(db, R.string.cnty_50, "Republic of Yemen", "al-Jumhūrīyah al-Yamanīyah",
                "Sana'a", "Asia", "24,407,381", 50, 4, "", 1,
                "/wiki/Yemen");

        // Difficulty changes from 1 to 2 here. Levels 1 to 50 carry difficulty 1, so on fresh data
        // countLevelsByDifficulty(1) returns 50 and createQuestion(1) draws from those 50 rows.
        insertLevel(db, R.string.cnty_51, "Commonwealth of Australia", "",
                "Canberra", "Oceania", "23,342,553", 51, 4, "", 2,
                "/wiki/Australia");

        insertLevel(db, R.string.cnty_52, "Republic of China", "Zhōnghuá Mínguó",
                "Taipei", "Asia", "23,329,772", 52, 4, "", 2,
                "/wiki/Taiwan");

        insertLevel(db, R.string.cnty_53, "Republic of Madagascar",
                "Repoblikan'i Madagasikara",
                "Antananarivo", "Africa", "22,924,851", 53, 4, "", 2,
                "/wiki/Madagascar");

        insertLevel(db, R.string.cnty_54, "Republic of Cameroon", "République du Cameroun",
                "Yaoundé", "Africa", "22,253,959", 54, 4, "", 2,
                "/wiki/Cameroon");

        insertLevel(db, R.string.cnty_55, "Syrian Arab Republic",
                "Al-Jumh\u016br\u012byah Al-\u02bbArab\u012byah As-S\u016br\u012byah", "Damascus",
                "Asia", "21,898,061", 55, 4, "", 2, "/wiki/Syria");

        insertLevel(db, R.string.cnty_56, "Romania","România",
                "Bucharest", "Europe", "21,698,585", 56, 4, "", 2,
                "/wiki/Romania");

        insertLevel(db, R.string.cnty_57, "Republic of Angola",
                "República de Angola", "Luanda", "Africa",
                "21,471,618", 57, 4, "", 2, "/wiki/Angola");

        insertLevel(db, R.string.cnty_58, "Democratic Socialist Republic of Sri Lanka", "",
                "Sri Jayawardenepura Kotte", "Asia",
                "21,273,228", 58, 4, "", 2, "/wiki/Sri_Lanka");

        insertLevel(db, R.string.cnty_59, "Republic of Côte d'Ivoire",
                "République de Côte d'Ivoire",
                "Yamoussoukro (official), Abidjan (administrative)",
                "Africa", "20,316,086", 59, 4, "",
                2, "/wiki/Ivory_Coast");

        insertLevel(db, R.string.cnty_60, "Republic of Niger", "République du Niger",
                "Niamey", "Africa", "17,831,270", 60, 4, "",
                2, "/wiki/Niger");

        insertLevel(db, R.string.cnty_61, "Republic of Chile","República de Chile",
                "Santiago (official), Valpara\u00c3\u00adso (legislative)",
                "South America", "17,619,708", 61, 5, "", 2,
                "/wiki/Chile");

        insertLevel(db, R.string.cnty_62, "Burkina Faso","",
                "Ouagadougou", "Africa", "16,934,839", 62, 5,
                "", 2, "/wiki/Burkina_Faso");

        insertLevel(db, R.string.cnty_63, "Netherlands", "Nederland",
                "Amsterdam", "Europe", "16,759,229", 63, 5,
                "", 2, "/wiki/Netherlands");

        insertLevel(db, R.string.cnty_64, "Republic of Kazakhstan",
                "Qazaqstan Respublïkası", "Astana", "Europe",
                "16,440,586", 64, 5, "", 2, "/wiki/Kazakhstan");

        insertLevel(db, R.string.cnty_65, "Republic of Malawi",
                "Dziko la Malaŵi", "Lilongwe", "Africa",
                "16,362,567", 65, 5, "", 2, "/wiki/Malawi");

        insertLevel(db, R.string.cnty_66, "Republic of Ecuador", "República del Ecuador",
                "Quito", "South America", "15,737,878",
                66, 5, "", 2, "/wiki/Ecuador");

        insertLevel(db, R.string.cnty_67, "Republic of Guatemala",
                "República de Guatemala", "Guatemala City",
                "North America", "15,468,203", 67, 5, "", 2,
                "/wiki/Guatemala");

        insertLevel(db, R.string.cnty_68, "Republic of Mali", "République du Mali",
                "Bamako", "Africa", "15,301,650", 68, 5, "",
                2, "/wiki/Mali");

        insertLevel(db, R.string.cnty_69, "Kingdom of Cambodia",
                "Pre\u0103h R\u00e9ach\u00e9anach\u00e2k K\u00e2mp\u016dch\u00e9a", "Phnom Penh",
                "Asia", "15,135,169", 69, 5, "", 2,
                "/wiki/Cambodia");

        insertLevel(db, R.string.cnty_70, "Republic of Zambia", "",
                "Lusaka", "Africa", "14,538,640", 70, 5, "",
                2, "/wiki/Zambia");

        insertLevel(db, R.string.cnty_71, "Republic of Zimbabwe", "",
                "Harare", "Africa", "14,149,648", 71, 5, "",
                2, "/wiki/Zimbabwe");

        insertLevel(db, R.string.cnty_72, "Republic of Senegal",
                "République du Sénégal", "Dakar", "Africa",
                "14,133,280", 72, 5, "", 2, "/wiki/Senegal");

        insertLevel(db, R.string.cnty_73, "Republic of Chad",
                "République du Tchad", "N'Djamena", "Africa",
                "12,825,314", 73, 5, "", 2, "/wiki/Chad");

        insertLevel(db, R.string.cnty_74, "Republic of Rwanda", "Repubulika y'u Rwanda",
                "Kigali", "Africa", "11,776,522", 74, 5, "",
                2, "/wiki/Rwanda");

        insertLevel(db, R.string.cnty_75, "Republic of Guinea", "République de Guinée",
                "Conakry", "Africa", "11,745,189", 75, 5, "",
                2, "/wiki/Guinea");

        insertLevel(db, R.string.cnty_76, "Republic of South Sudan", "",
                "Juba", "Africa", "11,296,173", 76, 6, "", 2,
                "/wiki/South_Sudan");

        insertLevel(db, R.string.cnty_77, "Republic of Cuba", "República de Cuba",
                "Havana", "North America", "11,265,629", 77, 6, "", 2,
                "/wiki/Cuba");

        insertLevel(db, R.string.cnty_78, "Hellenic Republic[1]", "Ελληνική Δημοκρατία",
                "Athens", "Europe", "11,127,990", 78, 6, "", 2,
                "/wiki/Greece");

        insertLevel(db, R.string.cnty_79, "Kingdom of Belgium", "Koninkrijk België",
                "Brussels", "Europe", "11,104,476", 79, 6, "", 2,
                "/wiki/Belgium");

        insertLevel(db, R.string.cnty_80, "Tunisian Republic",
                "al-Jumhūriyyah at-Tūnisiyyah", "Tunis", "Africa",
                "10,996,515", 80, 6, "", 2, "/wiki/Tunisia");

        insertLevel(db, R.string.cnty_81, "Czech Republic", "Česká republika",
                "Prague", "Europe", "10,702,197", 81, 6, "", 2,
                "/wiki/Czech_Republic");

        insertLevel(db, R.string.cnty_82, "Plurinational State of Bolivia",
                "Estado Plurinacional de Bolivia",
                "Sucre (official), La Paz (administrative)",
                "South America", "10,671,200", 82, 6, "", 2,
                "/wiki/Bolivia");

        insertLevel(db, R.string.cnty_83, "Portuguese Republic", "República Portuguesa",
                "Lisbon", "Europe", "10,608,156", 83, 6, "",
                2, "/wiki/Portugal");

        insertLevel(db, R.string.cnty_84, "Federal Republic of Somalia",
                "Jamhuuriyadda Federaalka Soomaaliya", "Mogadishu",
                "Africa", "10,495,583", 84, 6, "", 2,
                "/wiki/Somalia");

        insertLevel(db, R.string.cnty_85, "Dominican Republic", "República Dominicana",
                "Santo Domingo", "North America", "10,403,761",
                85, 6, "", 2, "/wiki/Dominican_Republic");

        insertLevel(db, R.string.cnty_86, "Republic of Benin",
                "République du Bénin", "Porto-Novo (official), Cotonou (administrative)",
                "Africa", "10,323,474", 86, 6, "", 2,
                "/wiki/Benin");

        insertLevel(db, R.string.cnty_87, "Republic of Haïti", "République d'Haïti",
                "Port-au-Prince", "North America", "10,317,461",
                87, 6, "", 2, "/wiki/Haiti");

        insertLevel(db, R.string.cnty_88, "Republic of Burundi", "Republika y'Uburundi",
                "Bujumbura", "Africa", "10,162,532", 88, 6, "",
                2, "/wiki/Burundi");

        insertLevel(db, R.string.cnty_89, "Hungary","Magyarország",
                "Budapest", "Europe", "9,954,941", 89, 6, "", 2,
                "/wiki/Hungary");

        insertLevel(db, R.string.cnty_90, "Kingdom of Sweden", "Konungariket Sverige",
                "Stockholm", "Europe", "9,571,105", 90, 6, "", 2,
                "/wiki/Sweden");

        insertLevel(db, R.string.cnty_91, "Republic of Serbia",
                "\u0420\u0435\u043f\u0443\u0431\u043b\u0438\u043a\u0430 \u0421\u0440\u0431\u0438\u0458\u0430 Republika Srbija",
                "Belgrade", "Europe", "9,510,506", 91, 7, "", 2,
                "/wiki/Serbia");

        insertLevel(db, R.string.cnty_92, "Republic of Azerbaijan",
                "Azərbaycan Respublikası",
                "Baku", "Europe", "9,413,420", 92, 7, "", 2,
                "/wiki/Azerbaijan");

        insertLevel(db, R.string.cnty_93, "Republic of Belarus", "",
                "Minsk", "Europe", "9,356,678", 93, 7, "", 2,
                "/wiki/Belarus");

        insertLevel(db, R.string.cnty_94, "United Arab Emirates",
                "al-Im\u0101r\u0101t al-\u2018Arab\u012byah al-Mutta\u1e25hidah",
                "Abu Dhabi", "Asia", "9,346,129", 94, 7,
                "", 2, "/wiki/United_Arab_Emirates");

        insertLevel(db, R.string.cnty_95, "Republic of Austria",
                "Republik Österreich", "Vienna", "Europe",
                "8,495,145", 95, 7, "", 2, "/wiki/Austria");

        insertLevel(db, R.string.cnty_96, "Republic of Tajikistan",
                "Республика Таджикистан",
                "Dushanbe", "Asia", "8,207,834", 96, 7, "", 2,
                "/wiki/Tajikistan");

        insertLevel(db, R.string.cnty_97, "Republic of Honduras",
                "República de Honduras", "Tegucigalpa",
                "North America", "8,097,688", 97, 7, "", 2,
                "/wiki/Honduras");

        insertLevel(db, R.string.cnty_98, "Swiss Confederation",
                "Schweizerische Eidgenossenschaft", "Bern", "Europe",
                "8,077,833", 98, 7, "", 2, "/wiki/Switzerland");

        insertLevel(db, R.string.cnty_99, "State of Israel", "",
                "Jerusalem", "Asia", "7,733,144", 99, 7, "", 2,
                "/wiki/Israel");

        insertLevel(db, R.string.cnty_100, "Independent State of Papua New Guinea",
                "Independen Stet bilong Papua Niugini",
                "Port Moresby", "Oceania", "7,321,262", 100, 7,
                "", 2, "/wiki/Papua_New_Guinea");

        // Levels 101 to 165 carry difficulty 3, which makes 65 rows, the largest pool
        // createQuestion can draw from.
        insertLevel(db, R.string.cnty_101, "Hashemite Kingdom of Jordan", "al-Mamlakah al-Urdunīyah al-Hāshimīyah",
                "Amman", "Asia", "7,273,799", 101, 7, "", 3, "/wiki/Jordan");

        insertLevel(db, R.string.cnty_102, "Republic of Bulgaria", "Република България",
                "Sofia", "Europe", "7,222,943", 102, 7, "", 3, "/wiki/Bulgaria");

        insertLevel(db, R.string.cnty_103, "Hong Kong Special Administrative Region of the People's Republic of China",
                "",
                "Hong Kong", "Asia", "7,203,836", 103, 7, "", 3, "/wiki/Hong_Kong");

        insertLevel(db, R.string.cnty_104, "Togolese Republic", "République Togolaise",
                "Lomé", "Africa", "6,816,982", 104, 7, "", 3, "/wiki/Togo");

        insertLevel(db, R.string.cnty_105, "Republic of Paraguay", "República del Paraguay",
                "Asunción", "South America", "6,802,295", 105, 7, "", 3, "/wiki/Paraguay");

        insertLevel(db, R.string.cnty_106, "Lao People's Democratic Republic", "Sathalanalat Paxathipatai Paxaxon Lao",
                "Vientiane", "Asia", "6,769,727", 106, 8, "", 3, "/wiki/Laos");

        insertLevel(db, R.string.cnty_107, "Republic of El Salvador", "República de El Salvador",
                "San Salvador", "North America", "6,340,454", 107, 8, "", 3, "/wiki/El_Salvador");

        insertLevel(db, R.string.cnty_108, "State of Eritrea", "Hagere Ertra",
                "Asmara", "Africa", "6,333,135", 108, 8, "", 3, "/wiki/Eritrea");

        insertLevel(db, R.string.cnty_109, "State of Libya", "",
                "Tripoli", "Africa", "6,201,521", 109, 8, "", 3, "/wiki/Libya");

        insertLevel(db, R.string.cnty_110, "Republic of Sierra Leone", "",
                "Freetown", "Africa", "6,092,075", 110, 8, "", 3, "/wiki/Sierra_Leone");

        insertLevel(db, R.string.cnty_111, "Republic of Nicaragua", "República de Nicaragua",
                "Managua", "North America", "6,080,478", 111, 8, "", 3, "/wiki/Nicaragua");

        insertLevel(db, R.string.cnty_112, "Kingdom of Denmark", "Kongeriget Danmark",
                "Copenhagen", "Europe", "5,619,096", 112, 8, "", 3, "/wiki/Denmark");

        insertLevel(db, R.string.cnty_113, "Kyrgyz Republic", "Kyrgyz Respublikasy",
                "Bishkek", "Asia", "5,547,548", 113, 8, "", 3, "/wiki/Kyrgyzstan");

        insertLevel(db, R.string.cnty_114, "Slovak Republic", "Slovenská republika",
                "Bratislava", "Europe", "5,450,223", 114, 8, "", 3, "/wiki/Slovakia");

        insertLevel(db, R.string.cnty_115, "Republic of Finland", "Suomen tasavalta",
                "Helsinki", "Europe", "5,426,323", 115, 8, "", 3, "/wiki/Finland");

        insertLevel(db, R.string.cnty_116, "Republic of Singapore", "Republik Singapura",
                "Singapore", "Asia", "5,411,737", 116, 8, "", 3, "/wiki/Singapore");

        insertLevel(db, R.string.cnty_117, "Turkmenistan", "",
                "Ashgabat", "Asia", "5,240,072", 117, 8, "", 3, "/wiki/Turkmenistan");

        insertLevel(db, R.string.cnty_118, "Kingdom of Norway", "Kongeriket Norge",
                "Oslo", "Europe", "5,042,671", 118, 8, "", 3, "/wiki/Norway");

        insertLevel(db, R.string.cnty_119, "Republic of Costa Rica", "República de Costa Rica",
                "San José", "North America", "4,872,166", 119, 8, "", 3, "/wiki/Costa_Rica");

        insertLevel(db, R.string.cnty_120, "Lebanese Republic", "",
                "Beirut", "Asia", "4,821,971", 120, 8, "", 3, "/wiki/Lebanon");

        insertLevel(db, R.string.cnty_121, "Ireland[a]", "Éire",
                "Dublin", "Europe", "4,627,173", 121, 9, "", 3, "/wiki/Republic_of_Ireland");

        insertLevel(db, R.string.cnty_122, "Central African Republic", "Ködörösêse tî Bêafrîka",
                "Bangui", "Africa", "4,616,417", 122, 9, "", 3, "/wiki/Central_African_Republic");

        insertLevel(db, R.string.cnty_123, "New Zealand", "Aotearoa",
                "Wellington", "Oceania", "4,505,761", 123, 9, "", 3, "/wiki/New_Zealand");

        insertLevel(db, R.string.cnty_124, "Republic of the Congo", "République du Congo",
                "Brazzaville", "Africa", "4,447,632", 124, 9, "", 3, "/wiki/Republic_of_the_Congo");

        insertLevel(db, R.string.cnty_125, "Georgia", "საქართველო",
                "Tbilisi", "Europe", "4,340,895", 125, 9, "", 3, "/wiki/Georgia_(country)");

        insertLevel(db, R.string.cnty_126, "State of Palestine[i]", "Dawlat Filasṭīn",
                "Jerusalem (Claimed), Gaza City (de Facto administrative, Gaza), " +
                        "Ramallah (de facto administrative, West Bank)",
                "Asia", "4,326,295", 126, 9, "", 3, "/wiki/State_of_Palestine");

        insertLevel(db, R.string.cnty_127, "Republic of Liberia", "",
                "Monrovia", "Africa", "4,294,077", 127, 9, "", 3, "/wiki/Liberia");

        insertLevel(db, R.string.cnty_128, "Republic of Croatia", "Republika Hrvatska",
                "Zagreb", "Europe", "4,289,714", 128, 9, "", 3, "/wiki/Croatia");

        insertLevel(db, R.string.cnty_129, "Islamic Republic of Mauritania", "al-Jumh\u016briyyah al-\u02beIsl\u0101miyyah al-M\u016br\u012bt\u0101niyyah",
                "Nouakchott", "Africa", "3,889,880", 129, 9, "", 3, "/wiki/Mauritania");

        insertLevel(db, R.string.cnty_130, "Republic of Panama", "República de Panamá",
                "Panama City", "North America", "3,864,170", 130, 9, "", 3, "/wiki/Panama");

        insertLevel(db, R.string.cnty_131, "Bosnia and Herzegovina", "",
                "Sarajevo", "Europe", "3,829,307", 131, 9, "", 3, "/wiki/Bosnia_and_Herzegovina");

        insertLevel(db, R.string.cnty_132, "Commonwealth of Puerto Rico", "Estado Libre Asociado de Puerto Rico",
                "San Juan", "North America", "3,688,318", 132, 9, "", 3, "/wiki/Puerto_Rico");

        insertLevel(db, R.string.cnty_133, "Sultanate of Oman", "Sal\u1e6danat \u02bbUm\u0101n",
                "Muscat", "Asia", "3,632,444", 133, 9, "", 3, "/wiki/Oman");

        insertLevel(db, R.string.cnty_134, "Republic of Moldova", "Republica Moldova",
                "Chișinău", "Europe", "3,487,204", 134, 9, "", 3, "/wiki/Moldova");

        insertLevel(db, R.string.cnty_135, "Eastern Republic of Uruguay", "República Oriental del Uruguay",
                "Montevideo", "South America", "3,407,062", 135, 9, "", 3, "/wiki/Uruguay");

        insertLevel(db, R.string.cnty_136, "State of Kuwait", "Dawlat al-Kuwait",
                "Kuwait City", "Asia", "3,368,572", 136, 10, "", 3, "/wiki/Kuwait");

        insertLevel(db, R.string.cnty_137, "Republic of Albania", "Republika e Shqipërisë",
                "Tirana", "Europe", "3,173,271", 137, 10, "", 3, "/wiki/Albania");

        insertLevel(db, R.string.cnty_138, "Republic of Lithuania", "Lietuvos Respublika",
                "Vilnius", "Europe", "3,016,933", 138, 10, "", 3, "/wiki/Lithuania");

        insertLevel(db, R.string.cnty_139, "Republic of Armenia", "Hayastani Hanrapetutyun",
                "Yerevan", "Europe", "2,976,566", 139, 10, "", 3, "/wiki/Armenia");

        insertLevel(db, R.string.cnty_140, "Mongolia", "Монгол Улс",
                "Ulan Bator", "Asia", "2,839,073", 140, 10, "", 3, "/wiki/Mongolia");

        insertLevel(db, R.string.cnty_141, "Jamaica", "",
                "Kingston", "North America", "2,783,888", 141, 10, "", 3, "/wiki/Jamaica");

        insertLevel(db, R.string.cnty_142, "Republic of Namibia", "",
                "Windhoek", "Africa", "2,303,315", 142, 10, "", 3, "/wiki/Namibia");

        insertLevel(db, R.string.cnty_143, "State of Qatar", "Dawlat Qatar",
                "Doha", "Asia", "2,168,673", 143, 10, "", 3, "/wiki/Qatar");

        insertLevel(db, R.string.cnty_144, "Republic of Macedonia", "Република Македонија",
                "Skopje", "Europe", "2,107,158", 144, 10, "", 3, "/wiki/Republic_of_Macedonia");

        insertLevel(db, R.string.cnty_145, "Kingdom of Lesotho", "'Muso oa Lesotho",
                "Maseru", "Africa", "2,074,465", 145, 10, "", 3, "/wiki/Lesotho");

        insertLevel(db, R.string.cnty_146, "Republic of Slovenia", "Republika Slovenija",
                "Ljubljana", "Europe", "2,071,997", 146, 10, "", 3, "/wiki/Slovenia");

        insertLevel(db, R.string.cnty_147, "Republic of Latvia", "Latvijas Republika",
                "Riga", "Europe", "2,050,317", 147, 10, "", 3, "/wiki/Latvia");

        insertLevel(db, R.string.cnty_148, "Republic of Botswana", "Lefatshe la Botswana",
                "Gaborone", "Africa", "2,021,144", 148, 10, "", 3, "/wiki/Botswana");

        insertLevel(db, R.string.cnty_149, "Republic of the Gambia", "",
                "Banjul", "Africa", "1,849,285", 149, 10, "", 3, "/wiki/The_Gambia");

        insertLevel(db, R.string.cnty_150, "Republic of Guinea-Bissau", "República da Guiné-Bissau",
                "Bissau", "Africa", "1,704,255", 150, 10, "", 3, "/wiki/Guinea-Bissau");

        insertLevel(db, R.string.cnty_151, "Gabonese Republic", "République gabonaise",
                "Libreville", "Africa", "1,671,711", 151, 11, "", 3, "/wiki/Gabon");

        insertLevel(db, R.string.cnty_152, "Republic of Trinidad and Tobago", "",
                "Port of Spain", "North America", "1,341,151", 152, 11, "", 3, "/wiki/Trinidad_and_Tobago");

        insertLevel(db, R.string.cnty_153, "Kingdom of Bahrain", "Mamlakat al-Baḥrayn",
                "Manama", "Asia", "1,332,171", 153, 11, "", 3, "/wiki/Bahrain");

        insertLevel(db, R.string.cnty_154, "Republic of Estonia", "Eesti Vabariik",
                "Tallinn", "Europe", "1,287,251", 154, 11, "", 3, "/wiki/Estonia");

        insertLevel(db, R.string.cnty_155, "Kingdom of Swaziland", "Umbuso weSwatini",
                "Mbabane (official), Lobamba (legislative and royal)",
                "Africa", "1,249,514", 155, 11, "", 3, "/wiki/Swaziland");

        insertLevel(db, R.string.cnty_156, "Republic of Mauritius", "République de Maurice",
                "Port Louis", "Africa", "1,244,403", 156, 11, "", 3, "/wiki/Mauritius");

        insertLevel(db, R.string.cnty_157, "Republic of Cyprus", "Kıbrıs Cumhuriyeti",
                "Nicosia", "Europe", "1,141,166", 157, 11, "", 3, "/wiki/Cyprus");

        insertLevel(db, R.string.cnty_158, "Democratic Republic of Timor-Leste", "República Democrática de Timor-Leste",
                "Dili", "Asia", "1,132,879", 158, 11, "", 3, "/wiki/East_Timor");

        insertLevel(db, R.string.cnty_159, "Republic of Fiji", "Matanitu Tugalala o Viti",
                "Suva", "Oceania", "881,065", 159, 11, "", 3, "/wiki/Fiji");

        insertLevel(db, R.string.cnty_160, "Réunion Island", "",
                "Saint-Denis", "Africa", "875,375", 160, 11, "", 3, "/wiki/R%C3%A9union");

        insertLevel(db, R.string.cnty_161, "Republic of Djibouti", "République de Djibouti",
                "Djibouti", "Africa", "872,932", 161, 11, "", 3, "/wiki/Djibouti");

        insertLevel(db, R.string.cnty_162, "Co-operative Republic of Guyana", "",
                "Georgetown", "South America", "799,613", 162, 11, "", 3, "/wiki/Guyana");

        insertLevel(db, R.string.cnty_163, "Republic of Equatorial Guinea", "República de Guinea Ecuatorial",
                "Malabo", "Africa", "757,014", 163, 11, "", 3, "/wiki/Equatorial_Guinea");

        insertLevel(db, R.string.cnty_164, "Kingdom of Bhutan", "",
                "Thimphu", "Asia", "753,947", 164, 11, "", 3, "/wiki/Bhutan");

        // Level 165 ends episode 11; with 11 episodes of 15 levels each, countFinishedLevels can
        // reach at most 165.
        insertLevel(db, R.string.cnty_165, "Union of the Comoros", "Union des Comores",
                "Moroni", "Africa", "734,917", 165, 11, "", 3, "/wiki/Comoros");


    }

    /**
     * Leaves id out so AUTOINCREMENT assigns the next one; the row id returned by db.insert is not
     * used.
     */
    private void insertEpisode(SQLiteDatabase db, int name, int requiredPoints, int state){

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("required_points", requiredPoints);
        values.put("state", state);
        db.insert("episodes", null, values);
    }

    /**
     * Like insertEpisode, leaves id to AUTOINCREMENT; the state column is set here rather than
     * taken from the caller.
     */
    private void insertLevel(SQLiteDatabase db, int shortName, String officialName,
                             String localName, String capital, String continent,
                             String population, int image,int episode,
                             String hints, int difficulty, String wiki) {
        ContentValues values = new ContentValues();
        values.put("short_name", shortName);
        values.put("official_name", officialName);
        values.put("local_name", localName);
        values.put("capital", capital);
        values.put("continent", continent);
        values.put("population", population);
        values.put("image", image);
        values.put("episode", episode);
        values.put("hints", hints);
        // Every seeded level starts at state 0, the value every counting method treats as
        // unfinished.
        values.put("state", 0);
        values.put("difficulty", difficulty);
        values.put("wiki", wiki);
        db.insert("levels", null, values);
    }

    //============================FUNCTIONS=============================//

    // Returns the id of the first episode whose state is 0, or -1 if there is none.
    private int findFirstOpenEpisodeId(){

        // Opens and closes its own handle, so checkAndUnlockNextEpisode can call it first and then
        // open the database again for its own query.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;

        // Stays -1 when every episode already has state 1; no episode row has id -1, so a later
        // lookup by this value matches nothing.
        int episodeId = -1;

        // ORDER BY id makes moveToFirst land on the lowest id still at state 0. On fresh data that
        // is 2, because only episode 1 is seeded with state 1. The bound text "0" matches the
        // integer because the INT column's affinity converts it before comparing.
        cursor = db.rawQuery("SELECT id FROM episodes where state = ? ORDER BY id", new String[]{Integer.toString(0)});
        if (cursor.moveToFirst()) {
            episodeId = cursor.getInt(0);
        }
        cursor.close();
        db.close();

        return episodeId;
    }

    /**
     * Sets the episode's state to 1, the same value seeded for episode 1. An id that matches no
     * row updates nothing and raises no error.
     */
    private void openEpisode(int episodeId){

        SQLiteDatabase db = this.getWritableDatabase();

        DebugLog.log("Open Episode: " + episodeId);
        ContentValues values = new ContentValues();
        values.put("state", 1);
        db.update("episodes", values, "id = ?", new String[] { String.valueOf(episodeId) });
        db.close();
    }

    /**
     * Builds one Episode per row from cursor indexes 0 to 3, which follow the CREATE TABLE order
     * id, name, required_points, state. The query has no ORDER BY. An empty table gives an empty
     * list because moveToFirst returns false.
     */
    public List<Episode> getEpisodes(){
        List<Episode> episodeList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM episodes", null);
        if (cursor.moveToFirst()) {
            do {
                // The name passed on is still the raw string resource id, unlike getLevels, which
                // resolves level names to text.
                episodeList.add(new Episode(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return episodeList;
    }

    /**
     * Returns the levels of one episode: 15 on seeded data, or an empty list for an id with no
     * levels.
     */
    public List<Level> getLevels(int episodeId) {
        List<Level> levelList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // No ORDER BY is given, so the list follows whatever row order SQLite returns for this
        // filter.
        Cursor cursor = db.rawQuery("SELECT * FROM levels where episode = ?", new String[]{Integer.toString(episodeId)});
        if (cursor.moveToFirst()) {
            do {
                // Indexes follow the levels CREATE TABLE order. Index 1 is a string resource id
                // resolved to text here, so a stored id missing from the app's resources makes
                // getString throw Resources.NotFoundException.
                Level level = new Level(
                        cursor.getInt(0),
                        context.getResources().getString(cursor.getInt(1)),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getInt(7),
                        cursor.getInt(8),
                        cursor.getInt(9),
                        cursor.getString(10),
                        cursor.getString(11),
                        cursor.getInt(12));

                levelList.add(level);
            } while (cursor.moveToNext());
        }
        DebugLog.log("Zobral som:" + levelList.size());
        cursor.close();
        db.close();

        return levelList;
    }

    /**
     * Writes only the Level's state back to its row, found by getId(); every other field on the
     * object is left out of the update. These states feed countFinishedLevels,
     * countUnfinishedLevels, getEpisodePoints and, through them, the unlock check.
     */
    public void updateLevelState(Level level){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("state", level.getState());
        db.update("levels", values, "id = ?", new String[] { String.valueOf(level.getId()) });
        db.close();


    }

    /**
     * Counts levels in all episodes whose state is anything but 0, so progress in any episode
     * counts toward unlocking. Example: four levels with states 0, 1, 3 and 4 give 3.
     */
    public int countFinishedLevels(){

        int counter =0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(*) FROM levels WHERE state!= 0", null);
        // count(*) always returns exactly one row, so moveToFirst succeeds even when nothing
        // matches, and the result is then 0.
        cursor.moveToFirst();
        counter = cursor.getInt(0);
        cursor.close();
        db.close();
        return counter;
    }

    // Sums the level states of an episode, ignoring levels with state 4.
    public int getEpisodePoints(int episodeId){
        int points = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT state FROM levels where episode = ?", new String[]{Integer.toString(episodeId)});
        if (cursor.moveToFirst()) {
            do {
                // A state of 4 adds nothing, while every other state adds its own value. Example:
                // states 0, 1, 3 and 4 give 0 + 1 + 3 = 4 points, and an episode id with no levels
                // gives 0.
                if (cursor.getInt(0) != 4){
                    points += cursor.getInt(0);
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return points;
    }


    /**
     * Counts levels of this episode whose state is 0, compared as the string "0". An unknown
     * episode id gives 0.
     */
    public int countUnfinishedLevels(int episodeId) {
        int counter = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT count(*) FROM levels WHERE episode = ? and state = ?", new String[]{Integer.toString(episodeId), Integer.toString(0)});
        // Same single-row count(*) result as countFinishedLevels, so moveToFirst always succeeds
        // here.
        cursor.moveToFirst();
        counter = cursor.getInt(0);
        cursor.close();
        db.close();
        return counter;
    }


    // Opens the next locked episode once enough levels are finished (15 per preceding episode).
    public boolean checkAndUnlockNextEpisode(){

        int nextEpisodeId, episodeId, episodeState, finishedLevelCount;
        boolean newEpisodeOpen = false;

        // These defaults make a missing row fail the episodeState == 0 test. When every episode is
        // already open, findFirstOpenEpisodeId returns -1, no row matches, and nothing is opened.
        episodeId = 0;
        episodeState = 1;

        // The lowest episode still at state 0, or -1 when all are open.
        nextEpisodeId = findFirstOpenEpisodeId();

        SQLiteDatabase db = this.getReadableDatabase();
        // required_points is selected, but the unlock test below does not use it. The threshold
        // comes only from the episode id.
        Cursor cursor  = db.rawQuery("SELECT id ,required_points ,state FROM episodes where id = ?", new String[] {Integer.toString(nextEpisodeId)});
        // When a row is found, episodeId equals nextEpisodeId; when none is found, the defaults
        // set above stay in place.
        if (cursor.moveToFirst()) {
            episodeId = cursor.getInt(0);
            episodeState = cursor.getInt(2);
        }
        cursor.close();
        // Cursor and handle are closed before countFinishedLevels and openEpisode run, since each
        // of those opens and closes the database itself.
        db.close();

        // Counted over all levels of all episodes, not only those of the episode just before the
        // one being checked.
        finishedLevelCount = countFinishedLevels();
        DebugLog.log("Episodes: " +  nextEpisodeId + " | " + episodeId + " | " + finishedLevelCount );
        // The threshold is 15 finished levels for each episode before this one, the size of every
        // seeded episode. Example: with episodes 1 and 2 open, nextEpisodeId is 3 and 30 finished
        // levels are needed, so 29 keeps it locked. At most one episode opens per call, so opening
        // several in a row takes repeated calls.
        if (episodeState == 0 && finishedLevelCount >= (episodeId - 1) * 15){
            newEpisodeOpen = true;
            DebugLog.log("New episode open: " +  nextEpisodeId);
            // Sets state 1, so the next call's lookup moves on to the following id.
            openEpisode(nextEpisodeId);
        }

        // true tells the caller that this call opened an episode; false covers both too few
        // finished levels and every episode already being open.
        return newEpisodeOpen;
    }

    /**
     * Reads every matching row only to take getCount(). On seeded data this gives 50 for
     * difficulty 1, 50 for 2, 65 for 3 and 0 for any other value.
     */
    public int countLevelsByDifficulty(int difficulty){

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM levels where difficulty = ?", new String[]{Integer.toString(difficulty)});
        int counter = cursor.getCount();
        DebugLog.log("DB: NUMBER OF RECORDS " + counter);
        cursor.close();
        db.close();
        return counter;
    }

    /**
     * Returns the display names of all levels, resolved from their string resource ids through the
     * context's resources, so the text follows the app's current configuration.
     */
    public ArrayList<String> getLevelNames() {
        ArrayList<String> namesList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT short_name FROM levels", null);
        if (cursor.moveToFirst()) {
            do {
                namesList.add(context.getResources().getString(cursor.getInt(0)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // Collections.sort uses String.compareTo, which orders by UTF-16 code units. The order is
        // therefore case-sensitive and puts accented letters after all plain ASCII letters, rather
        // than following locale rules.
        Collections.sort(namesList);
        return namesList;
    }


    /**
     * Wipes all progress and reseeds, leaving episode 1 as the only open episode and every level
     * at state 0.
     */
    public void resetDatabase() {
        SQLiteDatabase db = this.getWritableDatabase();
        // levels, whose rows point at episodes, is dropped first. onCreate then rebuilds both
        // tables and inserts the seed rows again, and the level rows' fixed episode values 1 to 11
        // must once more match the new episode ids.
        db.execSQL("DROP TABLE IF EXISTS levels");
        db.execSQL("DROP TABLE IF EXISTS episodes");
        // onCreate runs on this writable handle, the same kind of handle the framework passes it
        // on first creation.
        onCreate(db);
        db.close();
    }


    // Picks four distinct random levels of the given difficulty; the first one is the answer.
    public Question createQuestion(int difficulty) {

        // selectLevels collects the drawn levels; positionList records the cursor positions
        // already drawn, so no level is picked twice.
        List<Level> selectLevels = new ArrayList<>();
        List<Integer> positionList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        // The cursor holds every level of this difficulty, and random positions within it are
        // drawn in Java rather than filtered in SQL.
        Cursor cursor = db.rawQuery("SELECT * FROM levels where difficulty = ?", new String[]{Integer.toString(difficulty)});

        Random rand = new Random();

        // The loop ends only once four distinct rows have been read, so the difficulty needs at
        // least four levels; with no matching rows, Random.nextInt(0) throws
        // IllegalArgumentException. Seeded difficulties 1, 2 and 3 hold 50, 50 and 65 levels.
        while (selectLevels.size() < 4) {

            // Example: for difficulty 1 the cursor has 50 rows, so nextInt returns 0 to 49; a
            // value already in positionList is skipped and the loop draws again.
            int nextRandom = rand.nextInt(cursor.getCount());

            if (!positionList.contains(nextRandom)) {
                positionList.add(nextRandom);


                // Every drawn position lies between 0 and getCount() - 1, so moveToPosition
                // succeeds and each new position adds exactly one level.
                if (cursor.moveToPosition(nextRandom)) {

                    // Same column mapping as in getLevels; both must stay in step with the levels
                    // CREATE TABLE order.
                    Level level = new Level(
                            cursor.getInt(0),
                            context.getResources().getString(cursor.getInt(1)),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            cursor.getString(5),
                            cursor.getString(6),
                            cursor.getInt(7),
                            cursor.getInt(8),
                            cursor.getInt(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getInt(12));

                    selectLevels.add(level);

                }
            }
        }
        // The cursor can only be closed once all four levels are built, because each draw moves it
        // to a new position.
        cursor.close();
        db.close();
        DebugLog.log("DB: GETQUESTION: " + selectLevels.get(0).getName());
        // The first drawn level supplies both the first name and the image, so the image always
        // belongs to that name. Levels 1 to 3 supply only names, the other three choices.
        return new Question(selectLevels.get(0).getName(),
                           selectLevels.get(1).getName(),
                           selectLevels.get(2).getName(),
                           selectLevels.get(3).getName(),
                           selectLevels.get(0).getImage());
    }
}
