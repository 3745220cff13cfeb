-- hymns.db: hymn books (Chichewa, English) and Bible readers (Chichewa, English, Tumbuka).
-- Sample content only; all wording is original.
-- Build: sqlite3 hymns.db < hymns.sql
-- The app reads columns BY POSITION and rows with SELECT * and no ORDER BY,
-- so column order and INSERT order are part of the contract.

BEGIN TRANSACTION;

DROP TABLE IF EXISTS CHICHEWA_SONGS; DROP TABLE IF EXISTS ENGLISH_SONGS; DROP TABLE IF EXISTS CHICHEWA_THEMES;
DROP TABLE IF EXISTS ENGLISH_THEMES; DROP TABLE IF EXISTS CHICHEWA_BIBLE_BOOKS; DROP TABLE IF EXISTS ENGLISH_BIBLE_BOOKS;
DROP TABLE IF EXISTS TUMBUKA_BIBLE_BOOKS; DROP TABLE IF EXISTS CHICHEWA_BIBLE_TEXT_BL; DROP TABLE IF EXISTS CHICHEWA_BIBLE_TEXT_CCL;
DROP TABLE IF EXISTS ENGLISH_BIBLE_TEXT_GNT; DROP TABLE IF EXISTS ENGLISH_BIBLE_TEXT_KJV; DROP TABLE IF EXISTS ENGLISH_BIBLE_TEXT_NIV;
DROP TABLE IF EXISTS TUMBUKA_BIBLE_TEXT; DROP TABLE IF EXISTS CHICHEWA_BIBLE_STORIES_BL; DROP TABLE IF EXISTS CHICHEWA_BIBLE_STORIES_CCL;
DROP TABLE IF EXISTS ENGLISH_BIBLE_STORIES_GNT; DROP TABLE IF EXISTS ENGLISH_BIBLE_STORIES_KJV; DROP TABLE IF EXISTS ENGLISH_BIBLE_STORIES_NIV;
DROP TABLE IF EXISTS TUMBUKA_BIBLE_STORIES; DROP TABLE IF EXISTS REFERENCES_BIBLE;

-- Songs: (_id = hymn number, HYMN_KEY unread, SONG, AUTHOR unread, FAVORITE).
-- SONG starts with ">>"; ">>" opens a verse, ">>>" a chorus; the title is the
-- first line of the first verse. Hymn numbers run 1..N with no gap.
CREATE TABLE CHICHEWA_SONGS (
    _id INTEGER PRIMARY KEY,
    HYMN_KEY TEXT,
    SONG TEXT,
    AUTHOR TEXT,
    FAVORITE INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE ENGLISH_SONGS (
    _id INTEGER PRIMARY KEY,
    HYMN_KEY TEXT,
    SONG TEXT,
    AUTHOR TEXT,
    FAVORITE INTEGER NOT NULL DEFAULT 0
);

INSERT INTO CHICHEWA_SONGS (_id, HYMN_KEY, SONG, AUTHOR, FAVORITE) VALUES
(1, 'C', '>>Tiyamike Mulungu wathu
amene anatilenga
tiyimbe ndi mitima yonse
>>>Aleluya, aleluya
Mulungu wathu ndi wabwino
>>Dzuwa ndi mwezi zimamutamanda
nyanja ndi mapiri zimamuimbira', 'Sample', 0),
(2, 'G', '>>Chikondi cha Yesu ndi chachikulu
chinandipeza ndili kutali
>>>Ndidzaimba za chikondi chake
masiku onse a moyo wanga
>>Anandifera pa mtanda
kuti ndikhale mwana wake
>>Palibe chinthu chingandilekanitse
ndi Ambuye wanga wokoma', 'Sample', 1),
(3, 'D', '>>Yesu ndiye mbusa wanga
amandisamala tsiku lililonse
>>Amanditenga ku madzi ozizira
nandipatsa mpumulo wabwino
>>Ngakhale njira ili yamdima
sindiopa, iye ali nane', 'Sample', 0),
(4, 'F', '>>Tiyeni tipemphere
mwa chikondi ndi chikhulupiriro
>>>Timvereni, Ambuye
mverani pemphero lathu
>>Tikhululukireni zolakwa zathu
monga ife timakhululukira ena', 'Sample', 0),
(5, 'A', '>>Kumwamba kuli mudzi wokongola
kumene Yesu akutikonzera malo
>>Kumeneko kulibe misozi
kulibe matenda, kulibe imfa
>>Tidzakumana ndi abale athu
ndi kuimba nyimbo zatsopano', 'Sample', 0);

INSERT INTO ENGLISH_SONGS (_id, HYMN_KEY, SONG, AUTHOR, FAVORITE) VALUES
(1, 'D', '>>Each morning brings your kindness, Lord
fresh as the falling dew
we lift our eyes and thank you
for all your hands will do
>>>Sing out, sing out
our God is near
>>You kept us through the quiet dark
you hold us through the day', 'Sample', 0),
(2, 'G', '>>Walk with me along the road
when the hills are steep
hold my hand and lead me on
when the stream is deep
>>>Step by step and day by day
I will follow in your way
>>When the road is long and dry
be my shade and be my song', 'Sample', 0),
(3, 'E', '>>Here is my heart, O Savior
take it and make it new
>>Here are my hands to serve you
in all I say and do
>>Here is my life, a small gift
I give it all to you', 'Sample', 1),
(4, 'C', '>>Lord, we gather at your table
friends and strangers side by side
>>>Broken bread and cup of blessing
keep us till the morning comes
>>Send us out with open hands
to share the gifts you give', 'Sample', 0);

-- Themes: (_id = hymn number, THEME), one row per hymn.
CREATE TABLE CHICHEWA_THEMES (_id INTEGER PRIMARY KEY, THEME TEXT);
CREATE TABLE ENGLISH_THEMES (_id INTEGER PRIMARY KEY, THEME TEXT);

INSERT INTO CHICHEWA_THEMES (_id, THEME) VALUES
(1, 'Chiyamiko'), (2, 'Chikondi'), (3, 'Chitetezo'), (4, 'Pemphero'), (5, 'Kumwamba');

INSERT INTO ENGLISH_THEMES (_id, THEME) VALUES
(1, 'Praise'), (2, 'Guidance'), (3, 'Dedication'), (4, 'Communion');

-- Books: (_id = canonical book index, BOOK_NAME, CHAPTERS, TESTAMENT title).
-- Old Testament rows first, then New: the app splits the rows in insert order.
-- CHAPTERS is the number of chapters present in this sample.
CREATE TABLE CHICHEWA_BIBLE_BOOKS (_id INTEGER PRIMARY KEY, BOOK_NAME TEXT, CHAPTERS INTEGER, TESTAMENT TEXT);
CREATE TABLE ENGLISH_BIBLE_BOOKS (_id INTEGER PRIMARY KEY, BOOK_NAME TEXT, CHAPTERS INTEGER, TESTAMENT TEXT);
CREATE TABLE TUMBUKA_BIBLE_BOOKS (_id INTEGER PRIMARY KEY, BOOK_NAME TEXT, CHAPTERS INTEGER, TESTAMENT TEXT);

INSERT INTO CHICHEWA_BIBLE_BOOKS (_id, BOOK_NAME, CHAPTERS, TESTAMENT) VALUES
(1, 'Genesis', 2, 'Chipangano Chakale'),
(19, 'Masalimo', 1, 'Chipangano Chakale'),
(40, 'Mateyu', 2, 'Chipangano Chatsopano'),
(43, 'Yohane', 3, 'Chipangano Chatsopano');

INSERT INTO ENGLISH_BIBLE_BOOKS (_id, BOOK_NAME, CHAPTERS, TESTAMENT) VALUES
(1, 'Genesis', 2, 'Old Testament'),
(19, 'Psalms', 1, 'Old Testament'),
(40, 'Matthew', 2, 'New Testament'),
(43, 'John', 3, 'New Testament');

INSERT INTO TUMBUKA_BIBLE_BOOKS (_id, BOOK_NAME, CHAPTERS, TESTAMENT) VALUES
(1, 'Genesis', 2, 'Phangano Lakale'),
(19, 'Masalimo', 1, 'Phangano Lakale'),
(40, 'Mateyu', 2, 'Phangano Liphya'),
(43, 'Yohane', 3, 'Phangano Liphya');

-- Verse text: (_id, BOOK_INDEX, CHAPTER_NUMBER, VERSE_NUMBER, VERSE[, FAVORITE]).
-- Every table holds the same 36 (book, chapter, verse) rows, ordered.
-- VERSE NULL = no text of its own (merged into the verse before it).
-- Genesis 1:3 is NULL everywhere; John 1:4 is NULL only in NIV; Psalms 1:4, the chapter's
-- last verse, only in Tumbuka.
-- All verse favourites live in CHICHEWA_BIBLE_TEXT_BL.FAVORITE.
CREATE TABLE CHICHEWA_BIBLE_TEXT_BL (_id INTEGER PRIMARY KEY, BOOK_INDEX INTEGER, CHAPTER_NUMBER INTEGER, VERSE_NUMBER INTEGER, VERSE TEXT, FAVORITE INTEGER NOT NULL DEFAULT 0);
CREATE TABLE CHICHEWA_BIBLE_TEXT_CCL (_id INTEGER PRIMARY KEY, BOOK_INDEX INTEGER, CHAPTER_NUMBER INTEGER, VERSE_NUMBER INTEGER, VERSE TEXT);
CREATE TABLE ENGLISH_BIBLE_TEXT_GNT (_id INTEGER PRIMARY KEY, BOOK_INDEX INTEGER, CHAPTER_NUMBER INTEGER, VERSE_NUMBER INTEGER, VERSE TEXT);
CREATE TABLE ENGLISH_BIBLE_TEXT_KJV (_id INTEGER PRIMARY KEY, BOOK_INDEX INTEGER, CHAPTER_NUMBER INTEGER, VERSE_NUMBER INTEGER, VERSE TEXT);
CREATE TABLE ENGLISH_BIBLE_TEXT_NIV (_id INTEGER PRIMARY KEY, BOOK_INDEX INTEGER, CHAPTER_NUMBER INTEGER, VERSE_NUMBER INTEGER, VERSE TEXT);
CREATE TABLE TUMBUKA_BIBLE_TEXT (_id INTEGER PRIMARY KEY, BOOK_INDEX INTEGER, CHAPTER_NUMBER INTEGER, VERSE_NUMBER INTEGER, VERSE TEXT);

INSERT INTO CHICHEWA_BIBLE_TEXT_BL VALUES
(1,1,1,1,'Poyamba paja Mulungu anapanga thambo ndi dziko lonse.', 1),
(2,1,1,2,'Dziko linali lopanda kanthu ndipo mdima unaphimba madzi; Mulungu analankhula, ndipo kuwala kunaonekera.', 0),
(3,1,1,3,NULL, 0),
(4,1,1,4,'Mulungu anaona kuti zimene anapanga zinali zabwino, ndipo analekanitsa usana ndi usiku.', 0),
(5,1,1,5,'Nthawi yowala anaitcha usana, ndi nthawi ya mdima anaitcha usiku. Ili linali tsiku loyamba.', 0),
(6,1,2,1,'Motero thambo ndi dziko ndi zonse zokhalamo zinatha.', 0),
(7,1,2,2,'Pa tsiku lachisanu ndi chiwiri Mulungu anapumula ku ntchito yake yonse.', 0),
(8,1,2,3,'Mulungu anadalitsa tsiku limenelo nalipatula kukhala lake.', 0),
(9,1,2,4,'Iyi ndi mbiri ya mmene thambo ndi dziko zinalengedwera.', 0),
(10,19,1,1,'Ndi wodala munthu wokana malangizo a anthu ochimwa, wosacheza ndi onyoza Mulungu.', 0),
(11,19,1,2,'Koma amakondwera ndi malamulo a Ambuye, nawaganizira usana ndi usiku.', 0),
(12,19,1,3,'Iye adzakhala ngati mtengo wobzalidwa pafupi ndi mtsinje, masamba ake osafota.', 0),
(13,19,1,4,'Anthu oipa sali choncho; ali ngati mankhusu amene mphepo imauluza.', 0),
(14,40,1,1,'Uwu ndi mndandanda wa makolo a Yesu Khristu, wa banja la Davide ndi la Abrahamu.', 0),
(15,40,1,2,'Isake anali mwana wa Abrahamu, ndipo Yakobo anali mwana wa Isake.', 0),
(16,40,1,3,'Mariya anali wotomeredwa ndi Yosefe, koma asanakwatirane anapezeka ali ndi pakati mwa Mzimu Woyera.', 0),
(17,40,1,4,'Mngelo anafika kwa Yosefe mu maloto nati, Usaope kutenga Mariya.', 0),
(18,40,2,1,'Yesu atabadwa ku Betelehemu, anthu anzeru ochokera kummawa anafika ku Yerusalemu.', 0),
(19,40,2,2,'Anafunsa, Ali kuti mfumu yobadwa kumene? Tinaona nyenyezi yake ndipo tabwera kudzamlambira.', 0),
(20,40,2,3,'Nyenyezi ija inawatsogolera mpaka inaima pamwamba pa nyumba imene munali mwanayo.', 0),
(21,40,2,4,'Anagwada pamaso pa mwanayo nampatsa golide, lubani ndi mure.', 0),
(22,43,1,1,'Zinthu zonse zisanakhale, Mawu analipo kale; iye anakhala ndi Mulungu, ndipo iye mwini ndiye Mulungu.', 0),
(23,43,1,2,'Kuyambira pachiyambi iye anali pamodzi ndi Mulungu.', 0),
(24,43,1,3,'Zinthu zonse zinapangidwa mwa iye; palibe kanthu kopangidwa popanda iye.', 0),
(25,43,1,4,'Mwa iye munali moyo, ndipo moyowo unapatsa anthu chiyembekezo.', 0),
(26,43,1,5,'Kuwala kwake kumaunika mumdima, ndipo mdima sunathe kukuzimitsa.', 0),
(27,43,2,1,'Panali phwando la ukwati ku Kana wa ku Galileya, ndipo amayi ake a Yesu analipo.', 0),
(28,43,2,2,'Yesu ndi ophunzira ake nawonso anaitanidwa.', 0),
(29,43,2,3,'Vinyo atatha, amayi ake anati kwa iye, Alibe vinyo.', 0),
(30,43,2,4,'Yesu anauza antchito kudzaza ndi madzi mitsuko isanu ndi umodzi ya miyala, ndipo anaidzaza pamwamba.', 0),
(31,43,2,5,'Mkulu wa phwando analawa madziwo, amene anasanduka vinyo wabwino koposa.', 0),
(32,43,3,1,'Nikodemo anali Mfarisi, mmodzi wa akuluakulu a Ayuda.', 0),
(33,43,3,2,'Iye anadza kwa Yesu usiku nati, Mphunzitsi, tidziwa kuti Mulungu wakutumani.', 1),
(34,43,3,3,'Yesu anayankha, Munthu wosabadwa kachiwiri sangauone ufumu wa Mulungu.', 0),
(35,43,3,4,'Wochita zoona amabwera kuunika, kuti onse aone kuti Mulungu ali naye.', 0),
(36,43,3,5,'Mwa chikondi chake Mulungu anatumiza Mwana wake, kuti womkhulupirira aliyense akhale ndi moyo wosatha.', 0);

INSERT INTO CHICHEWA_BIBLE_TEXT_CCL VALUES
(1,1,1,1,'Pa chiyambi cha zonse, Mulungu analenga mlengalenga ndi dziko.'),
(2,1,1,2,'Dziko linali lopanda kanthu ndipo mdima unali paliponse, koma Mulungu analamula kuti pakhale kuwala.'),
(3,1,1,3,NULL),
(4,1,1,4,'Mulungu anakondwera ndi zimene anaona, ndipo anagawa usana ndi usiku.'),
(5,1,1,5,'Nthawi ya dzuwa anaitcha usana, ndipo nthawi ya mdima anaitcha usiku. Linali tsiku loyamba.'),
(6,1,2,1,'Choncho Mulungu anamaliza kulenga mlengalenga, dziko ndi zonse zokhalamo.'),
(7,1,2,2,'Pa tsiku la chisanu ndi chiwiri Mulungu anapuma ku ntchito zake.'),
(8,1,2,3,'Mulungu anadalitsa tsikulo ndipo analipanga kukhala loyera.'),
(9,1,2,4,'Imeneyi ndi nkhani ya kulengedwa kwa mlengalenga ndi dziko.'),
(10,19,1,1,'Ndi wokondwa munthu amene samvera malangizo a anthu oipa ndipo sakhala pakati pa anthu onyoza.'),
(11,19,1,2,'Iye amasangalala ndi malamulo a Chauta ndipo amawasinkhasinkha nthawi zonse.'),
(12,19,1,3,'Ali ngati mtengo wodzalidwa mmbali mwa madzi, umene umabala zipatso pa nthawi yake.'),
(13,19,1,4,'Koma anthu oipa sali otero, ali ngati fumbi louluka ndi mphepo.'),
(14,40,1,1,'Nayi mbiri ya mibadwo ya Yesu Khristu, mdzukulu wa Davide ndi wa Abrahamu.'),
(15,40,1,2,'Abrahamu anali bambo wa Isake, ndipo Isake anali bambo wa Yakobo.'),
(16,40,1,3,'Mariya anali pa chibwenzi ndi Yosefe, ndipo asanakhale limodzi anatenga pathupi mwa Mzimu Woyera.'),
(17,40,1,4,'Mu maloto mngelo anauza Yosefe kuti, Usachite mantha kukwatira Mariya.'),
(18,40,2,1,'Yesu atabadwa ku Betelehemu, akatswiri a nyenyezi ochokera kummawa anafika ku Yerusalemu.'),
(19,40,2,2,'Iwo anafunsa, Ali kuti mfumu yongobadwa kumene? Taona nyenyezi yake ndipo tabwera kudzamupembedza.'),
(20,40,2,3,'Nyenyeziyo inawatsogolera mpaka inakaima pamwamba pa malo amene panali mwanayo.'),
(21,40,2,4,'Iwo anaweramira mwanayo ndipo anamupatsa mphatso za golide, lubani ndi mure.'),
(22,43,1,1,'Chilichonse chisanayambe, Mawu anali alipo kale. Mawuyo anali ndi Mulungu, ndipo anali Mulungu weniweni.'),
(23,43,1,2,'Iye anali ndi Mulungu kuyambira pa chiyambi.'),
(24,43,1,3,'Kudzera mwa iye Mulungu analenga chilichonse; palibe chimene chinalengedwa popanda iye.'),
(25,43,1,4,'Iye anali gwero la moyo, ndipo moyo umenewo unali kuunika kwa anthu.'),
(26,43,1,5,'Kuunika kumeneku kumaonekera mu mdima, ndipo mdima sudzakugonjetsa.'),
(27,43,2,1,'Kunali ukwati ku Kana ku Galileya, ndipo mayi wa Yesu analinso komweko.'),
(28,43,2,2,'Yesu pamodzi ndi ophunzira ake anaitanidwanso ku ukwatiwo.'),
(29,43,2,3,'Vinyo atatha, mayi wa Yesu anamuuza kuti, Vinyo watha.'),
(30,43,2,4,'Yesu anauza antchito kudzaza madzi mitsuko isanu ndi umodzi ya miyala, ndipo anaidzaza.'),
(31,43,2,5,'Mkulu woyendetsa phwando analawa madzi amene anasanduka vinyo, ndipo anadabwa.'),
(32,43,3,1,'Panali Mfarisi wina dzina lake Nikodemo, mtsogoleri wa Ayuda.'),
(33,43,3,2,'Iyeyu anabwera kwa Yesu usiku ndipo anati, Aphunzitsi, tikudziwa kuti ndinu wotumidwa ndi Mulungu.'),
(34,43,3,3,'Yesu anamuyankha kuti, Popanda kubadwanso, palibe amene angaone ufumu wa Mulungu.'),
(35,43,3,4,'Amene amachita zoona amabwera poyera, kuti zionekere kuti Mulungu amamutsogolera.'),
(36,43,3,5,'Mulungu amakonda anthu kwambiri, choncho anapereka Mwana wake kuti okhulupirira akhale ndi moyo wosatha.');

INSERT INTO ENGLISH_BIBLE_TEXT_GNT VALUES
(1,1,1,1,'When time began, God made the sky above and the land below.'),
(2,1,1,2,'The land was bare and dark water covered it, until God spoke and light broke through the dark.'),
(3,1,1,3,NULL),
(4,1,1,4,'God looked at what he had made and was glad, and he set the day apart from the night.'),
(5,1,1,5,'He named the bright hours day and the dark hours night. Evening passed, and a new day came.'),
(6,1,2,1,'So the sky, the land, and all that lives in them were finished.'),
(7,1,2,2,'On the seventh day God stopped and rested from all the work he had done.'),
(8,1,2,3,'He blessed that day and set it apart as his own.'),
(9,1,2,4,'This is the account of how the sky and the land came to be.'),
(10,19,1,1,'Happy is the person who does not take advice from the wicked or spend time with those who mock God.'),
(11,19,1,2,'Instead, that person enjoys the law of the Lord and thinks about it day and night.'),
(12,19,1,3,'Such a person is like a tree planted by a stream, green in every season and giving fruit on time.'),
(13,19,1,4,'The wicked are not like that; they are like dry husks that the wind carries off.'),
(14,40,1,1,'Here is the family line of Jesus Christ, who came from the family of David and of Abraham.'),
(15,40,1,2,'Abraham had a son named Isaac, and Isaac had a son named Jacob.'),
(16,40,1,3,'Mary was promised to Joseph, but before they married she was expecting a child by the Holy Spirit.'),
(17,40,1,4,'An angel came to Joseph in a dream and told him not to be afraid to take Mary home as his wife.'),
(18,40,2,1,'After Jesus was born in Bethlehem, some wise men from the east came to Jerusalem.'),
(19,40,2,2,'They asked, "Where is the newborn king? We saw his star rise, and we have come to honor him."'),
(20,40,2,3,'The star went ahead of them and stopped over the house where the child was.'),
(21,40,2,4,'They knelt before the child and gave him gold, incense, and myrrh.'),
(22,43,1,1,'At the very start of all things the Word was there. He lived with God, and he himself was God.'),
(23,43,1,2,'He and God were together from the first.'),
(24,43,1,3,'God made all things through him; nothing that exists came about without him.'),
(25,43,1,4,'He had life in himself, and this life gave people hope.'),
(26,43,1,5,'His light keeps shining into the dark places, and no darkness has been able to defeat it.'),
(27,43,2,1,'Two days later there was a wedding in the town of Cana, and the mother of Jesus was there.'),
(28,43,2,2,'Jesus and his followers had also been invited.'),
(29,43,2,3,'When the wine ran out, his mother said to him, "They have no more wine."'),
(30,43,2,4,'Jesus told the servants to fill six stone jars with water, and they filled them to the top.'),
(31,43,2,5,'The water had turned into wine, and the man in charge of the feast said it was the best.'),
(32,43,3,1,'There was a Pharisee named Nicodemus, a leader of his people.'),
(33,43,3,2,'He came to Jesus at night and said, "Teacher, we know that God has sent you."'),
(34,43,3,3,'Jesus told him, "Unless a person is born anew, he cannot see God''s kingdom."'),
(35,43,3,4,'Whoever lives by the truth steps out into the light, where all can see that God is guiding them.'),
(36,43,3,5,'God''s love for the world is so great that he sent his own Son; whoever trusts him has life without end.');

INSERT INTO ENGLISH_BIBLE_TEXT_KJV VALUES
(1,1,1,1,'At the first God formed the heavens and the earth.'),
(2,1,1,2,'And the earth lay empty and dark over the deep; and God spake, and brightness came forth.'),
(3,1,1,3,NULL),
(4,1,1,4,'And God beheld the work, that it was good, and he parted the day from the night.'),
(5,1,1,5,'And God gave the day its name, and the night its name also; thus ended the first day.'),
(6,1,2,1,'Thus were the heavens and the earth completed, with all that dwelleth therein.'),
(7,1,2,2,'And upon the seventh day God ceased from all his labour.'),
(8,1,2,3,'And God blessed the seventh day and made it holy unto himself.'),
(9,1,2,4,'These are the records of the heavens and of the earth in the day they were made.'),
(10,19,1,1,'Blessed is the man that followeth not the plans of the wicked, nor keepeth company with mockers.'),
(11,19,1,2,'But his joy is in the law of the LORD, and he pondereth it by day and by night.'),
(12,19,1,3,'He shall be as a tree beside running streams, whose leaves stay green.'),
(13,19,1,4,'Not so the wicked: they are as dust which the wind scattereth.'),
(14,40,1,1,'This is the lineage of Jesus Christ, of the house of David, and of the seed of Abraham.'),
(15,40,1,2,'Of Abraham came Isaac, and of Isaac came Jacob.'),
(16,40,1,3,'Mary was pledged unto Joseph; and ere they wed, she bore a child within her by the Holy Ghost.'),
(17,40,1,4,'And an angel came to Joseph in a dream, and bade him take Mary home without fear.'),
(18,40,2,1,'After Jesus was born at Bethlehem, certain wise men journeyed from the east unto Jerusalem.'),
(19,40,2,2,'And they inquired, Where is the King newly born? for we beheld his star, and are come to bow before him.'),
(20,40,2,3,'And the star went before them, till it rested over the place where the young child lay.'),
(21,40,2,4,'And they fell down before the child, and opened their gifts of gold, frankincense, and myrrh.'),
(22,43,1,1,'Before the world was, the word had being; the word abode with God, and God himself was the word.'),
(23,43,1,2,'From the first he abode with God.'),
(24,43,1,3,'Through him came all things into being; nothing that is came to be without him.'),
(25,43,1,4,'Life had its dwelling in him, and that life shone upon mankind.'),
(26,43,1,5,'His brightness shineth into the night, and the night hath not prevailed against it.'),
(27,43,2,1,'Now a marriage feast was held at Cana in Galilee, and Mary the mother of Jesus was a guest.'),
(28,43,2,2,'And Jesus also was bidden, and his disciples with him.'),
(29,43,2,3,'And when the wine failed, his mother told him that there was none left.'),
(30,43,2,4,'And he commanded the servants to fill six stone vessels with water, and they filled each one full.'),
(31,43,2,5,'And the master of the feast tasted it, and lo, it was wine; and he wondered at it.'),
(32,43,3,1,'Among the Pharisees was one Nicodemus, a chief man of the Jews.'),
(33,43,3,2,'He sought Jesus in the night season, and said, Master, we perceive that God hath sent thee.'),
(34,43,3,3,'Jesus answered him, Whoso is not born a second time shall not behold the kingdom of God.'),
(35,43,3,4,'Whoso walketh in truth draweth near unto the light, and feareth not to be seen.'),
(36,43,3,5,'So great was the love of God toward the world that he gave his Son, that whoso trusteth him shall live for ever.');

INSERT INTO ENGLISH_BIBLE_TEXT_NIV VALUES
(1,1,1,1,'In the first moment of time, God created the skies and the earth.'),
(2,1,1,2,'The earth had no shape and was empty, darkness lay over the deep, and God made the light shine.'),
(3,1,1,3,NULL),
(4,1,1,4,'God saw that it was good, and he divided the day from the darkness.'),
(5,1,1,5,'He called the bright part day and the dark part night. That was the first day.'),
(6,1,2,1,'So the whole universe was finished: the heavens, the earth, and everything in them.'),
(7,1,2,2,'By the seventh day God had completed his work, so he rested.'),
(8,1,2,3,'God blessed the seventh day and made it special.'),
(9,1,2,4,'This is the story of how the heavens and the earth were formed.'),
(10,19,1,1,'Blessed is the one who does not listen to wicked people or join those who laugh at God.'),
(11,19,1,2,'That person loves the teaching of the Lord and studies it day and night.'),
(12,19,1,3,'That person is like a tree by the water that bears fruit and never dries up.'),
(13,19,1,4,'Wicked people are not like this. They are like straw blown away by the wind.'),
(14,40,1,1,'This is the family record of Jesus the Messiah, a descendant of David and of Abraham.'),
(15,40,1,2,'Isaac was the son of Abraham, and Jacob was the son of Isaac.'),
(16,40,1,3,'Mary was engaged to Joseph, but before the wedding she became pregnant through the Holy Spirit.'),
(17,40,1,4,'In a dream an angel said to Joseph, "Take Mary as your wife and do not fear."'),
(18,40,2,1,'Jesus was born in Bethlehem, and later some Magi from the east arrived in Jerusalem.'),
(19,40,2,2,'They asked, "Where can we find the newborn king? His star led us here to worship him."'),
(20,40,2,3,'The star moved ahead of them and stopped above the place where the child was staying.'),
(21,40,2,4,'They bowed down to the child and offered him gifts of gold, incense and myrrh.'),
(22,43,1,1,'When everything began, the Word already existed; he was close to God and was truly God.'),
(23,43,1,2,'From the start, he and God were never apart.'),
(24,43,1,3,'Everything that exists was made through him.'),
(25,43,1,4,NULL),
(26,43,1,5,'Darkness tries to hide his light, but it keeps shining and is never beaten.'),
(27,43,2,1,'A wedding took place at Cana in Galilee, and the mother of Jesus was among the guests.'),
(28,43,2,2,'Jesus and his disciples were invited as well.'),
(29,43,2,3,'The wine was used up, so his mother came to him and said, "The wine is gone."'),
(30,43,2,4,'Jesus had the servants pour water into six large stone jars until they were full.'),
(31,43,2,5,'The host of the banquet tasted it and found it was excellent wine.'),
(32,43,3,1,'Nicodemus was a Pharisee and one of the leaders of the Jewish people.'),
(33,43,3,2,'He visited Jesus after dark and said, "Rabbi, it is clear that God sent you."'),
(34,43,3,3,'Jesus replied, "To see the kingdom of God, a person must be born a second time."'),
(35,43,3,4,'People who live by the truth come into the light, so it is plain that God is at work in them.'),
(36,43,3,5,'God cares for the world so much that he sent his Son; all who believe in him receive endless life.');

INSERT INTO TUMBUKA_BIBLE_TEXT VALUES
(1,1,1,1,'Pambere chinthu chilichose chindaŵe, Chiuta wakalenga kuchanya na charu.'),
(2,1,1,2,'Charu chikaŵa chambura kanthu, mdima ukaŵa pa maji, ndipo Chiuta wakayowoya, ungweru ukawoneka.'),
(3,1,1,3,NULL),
(4,1,1,4,'Chiuta wakawona kuti ivyo wakachita vikaŵa viwemi, wakapatura msana na usiku.'),
(5,1,1,5,'Msana wakauthya zuwa, ndipo mdima wakauthya usiku. Ili likaŵa zuwa lakwamba.'),
(6,1,2,1,'Ntheura kuchanya na charu na vyose ivyo vili mwake vikamalizgika.'),
(7,1,2,2,'Pa zuwa lachinkhondi na chiŵiri Chiuta wakapumura ku ntchito zake zose.'),
(8,1,2,3,'Chiuta wakatumbika zuwa ilo na kulipatura kuŵa lake.'),
(9,1,2,4,'Iyi ndiyo nkhani ya umo kuchanya na charu vikalengekera.'),
(10,19,1,1,'Ngwakutumbikika munthu uyo wakupulikira yayi ulongozgi wa ŵaheni, nesi kukhala na ŵakunyoza.'),
(11,19,1,2,'Kweni wakukondwa na dango la Fumu, wakughanaghanira msana na usiku.'),
(12,19,1,3,'Wali nga ni khuni lakupandika mumphepete mwa mlonga, mahamba ghake ghakufota yayi.'),
(13,19,1,4,NULL),
(14,40,1,1,'Nkhani ya mbumba ya Yesu Khristu, wa mu mbumba ya Davide na Abrahamu.'),
(15,40,1,2,'Abrahamu wakaŵa dada wa Isake, ndipo Isake wakaŵa dada wa Yakobe.'),
(16,40,1,3,'Mariya wakaŵa wakupangana kutorana na Yosefe, kweni wakaŵa na nthumbo mwa Mzimu Mutuŵa.'),
(17,40,1,4,'Mungelo wakiza kwa Yosefe mu loto, wakati, Ungopanga kutora Mariya.'),
(18,40,2,1,'Yesu wati wababika ku Betelehemu, ŵanthu ŵavinjeru kufuma kuvuma ŵakafika ku Yerusalemu.'),
(19,40,2,2,'Ŵakafumba, Wali nkhu themba ilo labapika sono? Tawona nyenyezi yake, ndipo taza kumusopa.'),
(20,40,2,3,'Nyenyezi yikaŵalongozga mpaka yikima pachanya pa nyumba iyo mwana wakaŵa.'),
(21,40,2,4,'Ŵakamugwadira mwana na kumupa golide, lubani na mure.'),
(22,43,1,1,'Pambere charu chindalengeke, Mazgu ghakaŵapo; Mazgu ghakaŵa na Chiuta, ndipo ghakaŵa Chiuta mwene.'),
(23,43,1,2,'Kufuma pakwamba wakaŵa pamoza na Chiuta.'),
(24,43,1,3,'Vinthu vyose vikalengeka mwa iyo; palije chinthu icho chikalengeka kwambura iyo.'),
(25,43,1,4,'Mwa iyo mukaŵa umoyo, ndipo umoyo uwo ukapa ŵanthu chigomezgo.'),
(26,43,1,5,'Ungweru wake ukuwala mu mdima, ndipo mdima ulije nkhongono pa uwo.'),
(27,43,2,1,'Pakaŵa nthengwa ku Kana mu Galileya, ndipo anyina a Yesu ŵakaŵapo.'),
(28,43,2,2,'Yesu na ŵasambiri ŵake nawo ŵakachemeka.'),
(29,43,2,3,'Vinyu wati wamara, anyina ŵakamuphalira, Vinyu wamara.'),
(30,43,2,4,'Yesu wakaphalira ŵateŵeti kuzuzga mbiya zinkhondi na imoza za mwala na maji.'),
(31,43,2,5,'Mura wa dimba wakalawa maji agho ghakasanduka vinyu uwemi comene.'),
(32,43,3,1,'Pakaŵa Mfarisi yumoza zina lake Nikodemo, mulongozgi wa Ŵayuda.'),
(33,43,3,2,'Wakiza kwa Yesu usiku, wakati, Msambizgi, tikumanya kuti Chiuta wakutumani.'),
(34,43,3,3,'Yesu wakamuzgora, Munthu wambura kubabika kachiŵiri wangawona yayi ufumu wa Chiuta.'),
(35,43,3,4,'Uyo wakuchita unenesko wakwiza ku ungweru, kuti ŵanthu ŵawone kuti Chiuta wali nayo.'),
(36,43,3,5,'Chiuta wakatemwa charu, wakapeleka Mwana wake kuti uyo wakumugomezga waŵe na umoyo wamuyirayira.');

-- Headings: (_id, BOOK_INDEX, CHAPTER_NUMBER, VERSE_NUMBER = verse the heading
-- stands before, HEADING). Each chapter's first row is its verse-1 heading;
-- Genesis 1 and John 3 have a second heading before verse 4.
CREATE TABLE CHICHEWA_BIBLE_STORIES_BL (_id INTEGER PRIMARY KEY, BOOK_INDEX INTEGER, CHAPTER_NUMBER INTEGER, VERSE_NUMBER INTEGER, HEADING TEXT);
CREATE TABLE CHICHEWA_BIBLE_STORIES_CCL (_id INTEGER PRIMARY KEY, BOOK_INDEX INTEGER, CHAPTER_NUMBER INTEGER, VERSE_NUMBER INTEGER, HEADING TEXT);
CREATE TABLE ENGLISH_BIBLE_STORIES_GNT (_id INTEGER PRIMARY KEY, BOOK_INDEX INTEGER, CHAPTER_NUMBER INTEGER, VERSE_NUMBER INTEGER, HEADING TEXT);
CREATE TABLE ENGLISH_BIBLE_STORIES_KJV (_id INTEGER PRIMARY KEY, BOOK_INDEX INTEGER, CHAPTER_NUMBER INTEGER, VERSE_NUMBER INTEGER, HEADING TEXT);
CREATE TABLE ENGLISH_BIBLE_STORIES_NIV (_id INTEGER PRIMARY KEY, BOOK_INDEX INTEGER, CHAPTER_NUMBER INTEGER, VERSE_NUMBER INTEGER, HEADING TEXT);
CREATE TABLE TUMBUKA_BIBLE_STORIES (_id INTEGER PRIMARY KEY, BOOK_INDEX INTEGER, CHAPTER_NUMBER INTEGER, VERSE_NUMBER INTEGER, HEADING TEXT);

INSERT INTO CHICHEWA_BIBLE_STORIES_BL VALUES
(1,1,1,1,'Kulengedwa kwa dziko'), (2,1,1,4,'Usana ndi usiku'),
(3,1,2,1,'Tsiku la mpumulo'), (4,19,1,1,'Njira ya munthu wodala'),
(5,40,1,1,'Makolo a Yesu'), (6,40,2,1,'Anzeru a kummawa'),
(7,43,1,1,'Mawu a moyo'), (8,43,2,1,'Ukwati wa ku Kana'),
(9,43,3,1,'Nikodemo afika usiku'), (10,43,3,4,'Chikondi cha Mulungu');

INSERT INTO CHICHEWA_BIBLE_STORIES_CCL VALUES
(1,1,1,1,'Mulungu alenga zonse'), (2,1,1,4,'Mulungu agawa usana ndi usiku'),
(3,1,2,1,'Mulungu apumula'), (4,19,1,1,'Munthu wokondwa'),
(5,40,1,1,'Mibadwo ya Yesu'), (6,40,2,1,'Akatswiri a nyenyezi'),
(7,43,1,1,'Mawu a Mulungu'), (8,43,2,1,'Yesu asandutsa madzi kukhala vinyo'),
(9,43,3,1,'Yesu ndi Nikodemo'), (10,43,3,4,'Moyo wosatha');

INSERT INTO ENGLISH_BIBLE_STORIES_GNT VALUES
(1,1,1,1,'How the World Began'), (2,1,1,4,'Day Is Parted from Night'),
(3,1,2,1,'The Day of Rest'), (4,19,1,1,'The Happy Person'),
(5,40,1,1,'The Ancestors of Jesus'), (6,40,2,1,'Wise Men Visit the Child'),
(7,43,1,1,'The Word Who Gives Life'), (8,43,2,1,'Water Turned to Wine'),
(9,43,3,1,'A Visit by Night'), (10,43,3,4,'God Loves the World');

INSERT INTO ENGLISH_BIBLE_STORIES_KJV VALUES
(1,1,1,1,'The Making of All Things'), (2,1,1,4,'The Dividing of Day and Night'),
(3,1,2,1,'The Seventh Day Hallowed'), (4,19,1,1,'The Way of the Righteous'),
(5,40,1,1,'The Lineage of Christ'), (6,40,2,1,'The Coming of the Wise Men'),
(7,43,1,1,'The Eternal Word'), (8,43,2,1,'The Marriage Feast at Cana'),
(9,43,3,1,'Nicodemus Cometh by Night'), (10,43,3,4,'The Love of God Declared');

INSERT INTO ENGLISH_BIBLE_STORIES_NIV VALUES
(1,1,1,1,'In the First Days'), (2,1,1,4,'Light and Dark Divided'),
(3,1,2,1,'Rest on the Seventh Day'), (4,19,1,1,'Two Paths'),
(5,40,1,1,'Family Record of the Messiah'), (6,40,2,1,'The Magi Arrive'),
(7,43,1,1,'The Word Is Made Known'), (8,43,2,1,'Jesus Changes Water into Wine'),
(9,43,3,1,'Jesus Teaches Nicodemus'), (10,43,3,4,'Life That Does Not End');

INSERT INTO TUMBUKA_BIBLE_STORIES VALUES
(1,1,1,1,'Chiuta walenga charu'), (2,1,1,4,'Msana na usiku'),
(3,1,2,1,'Zuwa la kupumura'), (4,19,1,1,'Munthu wakutumbikika'),
(5,40,1,1,'Mbumba ya Yesu'), (6,40,2,1,'Ŵanthu ŵavinjeru ŵafika'),
(7,43,1,1,'Mazgu gha umoyo'), (8,43,2,1,'Nthengwa ku Kana'),
(9,43,3,1,'Nikodemo wiza usiku'), (10,43,3,4,'Chitemwa cha Chiuta');

-- Cross references: (_id, BOOK_INDEX, CHAPTER_NUMBER, VERSE_NUMBER,
-- CROSS_REFERENCES). Entries are separated by ", ", each "<book> <c>:<v>",
-- "<book> <c>:<v>-<w>" or "<book> <c>:<v>-<c2>:<w>". All targets exist above.
CREATE TABLE REFERENCES_BIBLE (_id INTEGER PRIMARY KEY, BOOK_INDEX INTEGER, CHAPTER_NUMBER INTEGER, VERSE_NUMBER INTEGER, CROSS_REFERENCES TEXT);

INSERT INTO REFERENCES_BIBLE (_id, BOOK_INDEX, CHAPTER_NUMBER, VERSE_NUMBER, CROSS_REFERENCES) VALUES
(1,1,1,1,'43 1:1'),
(2,19,1,1,'40 2:1, 43 3:1-2'),
(3,40,1,1,'1 2:1-3'),
(4,43,1,1,'1 1:1, 19 1:1-2, 43 2:5-3:2'),
(5,43,3,2,'1 1:4-2:2, 19 1:3');

COMMIT;
-- The version DatabaseSettings opens it with, so the helpers never upgrade it.
PRAGMA user_version = 1;
