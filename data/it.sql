-- Source of src/main/assets/it (and of the entry inside it.zip). Rebuild with data/make-assets.sh.
-- Lesson n holds ids (n-1)*20 .. n*20-1; its first id is the category row (cat=1).
-- lan1 = pronunciation help (hyphenated syllables, stressed syllable in capitals);
-- an empty lan1 makes the app build its own form. lan2sub = English meaning (may be empty).
PRAGMA user_version = 1;
BEGIN TRANSACTION;
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE sentence(id INTEGER PRIMARY KEY, fa TEXT, lan1 TEXT, lan2 TEXT, lan2sub TEXT, lesson INTEGER, cat INTEGER);

-- Lesson 1: greetings
INSERT INTO sentence VALUES (0,'احوالپرسی','','Saluti','Greetings',1,1);
INSERT INTO sentence VALUES (1,'صبح بخیر!','bwon-JOR-no','Buongiorno!','Good morning!',1,0);
INSERT INTO sentence VALUES (2,'عصر بخیر!','bwo-na-SE-ra','Buonasera!','Good evening!',1,0);
INSERT INTO sentence VALUES (3,'شب بخیر!','bwo-na-NOT-te','Buonanotte!','Good night!',1,0);
INSERT INTO sentence VALUES (4,'سلام! (خودمانی)','CHA-o','Ciao!','Hi!',1,0);
INSERT INTO sentence VALUES (5,'حالت چطور است؟','KO-me STA-ee','Come stai?','How are you? (informal)',1,0);
INSERT INTO sentence VALUES (6,'حال شما چطور است؟','KO-me STA','Come sta?','How are you? (formal)',1,0);
INSERT INTO sentence VALUES (7,'خوبم، ممنون.','sto BE-ne GRA-tsye','Sto bene, grazie.','I''m fine, thank you.',1,0);
INSERT INTO sentence VALUES (8,'و تو؟','','E tu?','',1,0);
INSERT INTO sentence VALUES (9,'اسم من مارکو است.','mee KYA-mo MAR-ko','Mi chiamo Marco.','My name is Marco.',1,0);
INSERT INTO sentence VALUES (10,'اسمت چیست؟','KO-me tee KYA-mee','Come ti chiami?','What''s your name?',1,0);
INSERT INTO sentence VALUES (11,'از آشنایی با تو خوشوقتم.','pya-CHE-re dee ko-NO-sher-tee','Piacere di conoscerti.','Nice to meet you.',1,0);
INSERT INTO sentence VALUES (12,'اهل کجایی؟','dee DO-ve SE-ee','Di dove sei?','Where are you from?',1,0);
INSERT INTO sentence VALUES (13,'من ایرانی هستم.','SO-no ee-ra-NYA-no','Sono iraniano.','I''m Iranian.',1,0);
INSERT INTO sentence VALUES (14,'انگلیسی صحبت می‌کنی؟','PAR-lee een-GLE-ze','Parli inglese?','Do you speak English?',1,0);
INSERT INTO sentence VALUES (15,'کمی ایتالیایی صحبت می‌کنم.','PAR-lo oon PO dee ee-ta-LYA-no','Parlo un po'' di italiano.','I speak a little Italian.',1,0);
INSERT INTO sentence VALUES (16,'خیلی ممنون!','GRA-tsye MEEL-le','Grazie mille!','Thanks a lot!',1,0);
INSERT INTO sentence VALUES (17,'خواهش می‌کنم.','','Prego.','You''re welcome.',1,0);
INSERT INTO sentence VALUES (18,'ببخشید.','SKOO-zee','Scusi.','',1,0);
INSERT INTO sentence VALUES (19,'خداحافظ!','ar-ree-ve-DER-chee','Arrivederci!','Goodbye!',1,0);

-- Lesson 2: at the restaurant and the cafe
INSERT INTO sentence VALUES (20,'در رستوران و کافه','','Al ristorante','At the restaurant',2,1);
INSERT INTO sentence VALUES (21,'یک میز برای دو نفر، لطفاً.','oon TA-vo-lo per DOO-e per fa-VO-re','Un tavolo per due, per favore.','A table for two, please.',2,0);
INSERT INTO sentence VALUES (22,'می‌توانم منو را ببینم؟','POS-so ve-DE-re eel me-NOO','Posso vedere il menù?','May I see the menu?',2,0);
INSERT INTO sentence VALUES (23,'یک قهوه، لطفاً.','oon kaf-FE per fa-VO-re','Un caffè, per favore.','A coffee, please.',2,0);
INSERT INTO sentence VALUES (24,'یک کاپوچینو و یک کروسان می‌خواهم.','vor-RE-ee oon kap-poo-CHEE-no e oon kor-NET-to','Vorrei un cappuccino e un cornetto.','I''d like a cappuccino and a croissant.',2,0);
INSERT INTO sentence VALUES (25,'چه چیزی پیشنهاد می‌کنید؟','ke KO-za mee kon-SEE-lya','Che cosa mi consiglia?','What do you recommend?',2,0);
INSERT INTO sentence VALUES (26,'من گیاهخوار هستم.','SO-no ve-je-ta-RYA-no','Sono vegetariano.','I''m a vegetarian.',2,0);
INSERT INTO sentence VALUES (27,'من گوشت خوک نمی‌خورم.','non MAN-jo KAR-ne dee ma-YA-le','Non mangio carne di maiale.','',2,0);
INSERT INTO sentence VALUES (28,'یک لیوان آب، لطفاً.','oon beek-KYE-re DAK-kwa per fa-VO-re','Un bicchiere d''acqua, per favore.','A glass of water, please.',2,0);
INSERT INTO sentence VALUES (29,'آب معمولی یا گازدار؟','AK-kwa na-too-RA-le o freed-DZAN-te','Acqua naturale o frizzante?','Still or sparkling water?',2,0);
INSERT INTO sentence VALUES (30,'برای من یک پیتزا مارگاریتا.','per ME OO-na PEET-tsa mar-ge-REE-ta','Per me una pizza margherita.','A margherita pizza for me.',2,0);
INSERT INTO sentence VALUES (31,'خیلی خوشمزه است!','','È molto buono!','It''s very good!',2,0);
INSERT INTO sentence VALUES (32,'صورتحساب، لطفاً.','eel KON-to per fa-VO-re','Il conto, per favore.','The bill, please.',2,0);
INSERT INTO sentence VALUES (33,'می‌توانم با کارت پرداخت کنم؟','POS-so pa-GA-re kon la KAR-ta','Posso pagare con la carta?','Can I pay by card?',2,0);
INSERT INTO sentence VALUES (34,'هزینهٔ سرویس حساب شده است؟','eel ser-VEE-tsyo E een-KLOO-zo','Il servizio è incluso?','Is service included?',2,0);
INSERT INTO sentence VALUES (35,'دستشویی کجاست؟','do-VE eel BA-nyo','Dov''è il bagno?','Where is the toilet?',2,0);
INSERT INTO sentence VALUES (36,'کمی نان دیگر، لطفاً.','an-KO-ra oon PO dee PA-ne per fa-VO-re','Ancora un po'' di pane, per favore.','',2,0);
INSERT INTO sentence VALUES (37,'من به آجیل حساسیت دارم.','SO-no al-LER-jee-ko AL-le NO-chee','Sono allergico alle noci.','I''m allergic to nuts.',2,0);
INSERT INTO sentence VALUES (38,'یک چای می‌خواهم، لطفاً.','','Vorrei un tè, per favore.','I''d like a tea, please.',2,0);
INSERT INTO sentence VALUES (39,'نوش جان!','bwon ap-pe-TEE-to','Buon appetito!','Enjoy your meal!',2,0);

-- Lesson 3: travel and directions
INSERT INTO sentence VALUES (40,'سفر و نشانی','','In viaggio','Travel and directions',3,1);
INSERT INTO sentence VALUES (41,'ایستگاه قطار کجاست؟','do-VE la sta-TSYO-ne','Dov''è la stazione?','Where is the station?',3,0);
INSERT INTO sentence VALUES (42,'یک بلیت به رم، لطفاً.','oon bee-LYET-to per RO-ma per fa-VO-re','Un biglietto per Roma, per favore.','A ticket to Rome, please.',3,0);
INSERT INTO sentence VALUES (43,'فقط رفت یا رفت و برگشت؟','SO-lo an-DA-ta o an-DA-ta e ree-TOR-no','Solo andata o andata e ritorno?','One way or return?',3,0);
INSERT INTO sentence VALUES (44,'قطار چه ساعتی حرکت می‌کند؟','a ke O-ra PAR-te eel TRE-no','A che ora parte il treno?','What time does the train leave?',3,0);
INSERT INTO sentence VALUES (45,'از کدام سکو حرکت می‌کند؟','da KWA-le bee-NA-ryo PAR-te','Da quale binario parte?','',3,0);
INSERT INTO sentence VALUES (46,'گم شده‌ام.','mee SO-no PER-so','Mi sono perso.','I''m lost.',3,0);
INSERT INTO sentence VALUES (47,'می‌توانید به من کمک کنید؟','PWO a-yoo-TAR-mee','Può aiutarmi?','Can you help me?',3,0);
INSERT INTO sentence VALUES (48,'چطور به مرکز شهر بروم؟','KO-me ar-REE-vo al CHEN-tro','Come arrivo al centro?','How do I get to the town centre?',3,0);
INSERT INTO sentence VALUES (49,'مستقیم بروید.','','Vada sempre dritto.','Go straight ahead.',3,0);
INSERT INTO sentence VALUES (50,'به راست بپیچید.','JEE-ree a DES-tra','Giri a destra.','Turn right.',3,0);
INSERT INTO sentence VALUES (51,'به چپ بپیچید.','JEE-ree a see-NEES-tra','Giri a sinistra.','Turn left.',3,0);
INSERT INTO sentence VALUES (52,'از اینجا دور است؟','E lon-TA-no da KWEE','È lontano da qui?','Is it far from here?',3,0);
INSERT INTO sentence VALUES (53,'نزدیک است، پنج دقیقه پیاده.','E vee-CHEE-no a CHEEN-kwe mee-NOO-tee a PYE-dee','È vicino, a cinque minuti a piedi.','It''s close, five minutes on foot.',3,0);
INSERT INTO sentence VALUES (54,'کجا می‌توانم تاکسی بگیرم؟','DO-ve POS-so PREN-de-re oon TAK-see','Dove posso prendere un taxi?','Where can I get a taxi?',3,0);
INSERT INTO sentence VALUES (55,'بلیت چند است؟','KWAN-to KOS-ta eel bee-LYET-to','Quanto costa il biglietto?','How much is the ticket?',3,0);
INSERT INTO sentence VALUES (56,'رزرو دارم.','o OO-na pre-no-ta-TSYO-ne','Ho una prenotazione.','I have a reservation.',3,0);
INSERT INTO sentence VALUES (57,'صبحانه چه ساعتی است؟','a ke O-ra E la ko-la-TSYO-ne','A che ora è la colazione?','',3,0);
INSERT INTO sentence VALUES (58,'ایستگاه اتوبوس کجاست؟','do-VE la fer-MA-ta del-LOW-to-boos','Dov''è la fermata dell''autobus?','Where is the bus stop?',3,0);
INSERT INTO sentence VALUES (59,'سفر بخیر!','','Buon viaggio!','Have a good trip!',3,0);
COMMIT;
