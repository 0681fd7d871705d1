-- The book catalogue, loaded once into the catalogue database (a_2.d()) on the first start.
-- book_name is the file's name in the download folder; download_url is the file the server
-- serves under AppConstants.BASE_URL and cover_url its cover under AppConstants.COVER_URL.
CREATE TABLE T_CATEGORY (category_id INTEGER PRIMARY KEY, category_name TEXT NOT NULL);
CREATE TABLE T_BOOKSET (bookset_id INTEGER PRIMARY KEY, bookset_name TEXT NOT NULL, category_id INTEGER NOT NULL, book_count INTEGER NOT NULL);
CREATE TABLE T_BOOK (book_id INTEGER PRIMARY KEY, book_name TEXT NOT NULL, cover_url TEXT, download_url TEXT, bookset_id INTEGER NOT NULL);
INSERT INTO T_CATEGORY (category_id, category_name) VALUES (1, '外国名著');
INSERT INTO T_CATEGORY (category_id, category_name) VALUES (2, '红色经典');
INSERT INTO T_CATEGORY (category_id, category_name) VALUES (3, '武侠传奇');
INSERT INTO T_CATEGORY (category_id, category_name) VALUES (4, '民间故事');
INSERT INTO T_BOOKSET (bookset_id, bookset_name, category_id, book_count) VALUES (101, '简爱', 1, 3);
INSERT INTO T_BOOKSET (bookset_id, bookset_name, category_id, book_count) VALUES (102, '红旗谱', 2, 2);
INSERT INTO T_BOOKSET (bookset_id, bookset_name, category_id, book_count) VALUES (103, '碧血剑', 3, 2);
INSERT INTO T_BOOKSET (bookset_id, bookset_name, category_id, book_count) VALUES (201, '基督山伯爵', 1, 2);
INSERT INTO T_BOOKSET (bookset_id, bookset_name, category_id, book_count) VALUES (202, '林海雪原', 2, 3);
INSERT INTO T_BOOKSET (bookset_id, bookset_name, category_id, book_count) VALUES (453, '三侠五义', 3, 2);
INSERT INTO T_BOOKSET (bookset_id, bookset_name, category_id, book_count) VALUES (454, '西游记', 4, 3);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1001, '简爱1.pdf', '简爱1.png', '简爱1.pdf', 101);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1002, '简爱2.pdf', '简爱2.png', '简爱2.pdf', 101);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1003, '简爱3.pdf', '简爱3.png', '简爱3.pdf', 101);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1004, '红旗谱1.pdf', '红旗谱1.png', '红旗谱1.pdf', 102);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1005, '红旗谱2.pdf', '红旗谱2.png', '红旗谱2.pdf', 102);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1006, '碧血剑1.pdf', '碧血剑1.png', '碧血剑1.pdf', 103);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1007, '碧血剑2.pdf', '碧血剑2.png', '碧血剑2.pdf', 103);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1008, '基督山伯爵1.pdf', '基督山伯爵1.png', '基督山伯爵1.pdf', 201);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1009, '基督山伯爵2.pdf', '基督山伯爵2.png', '基督山伯爵2.pdf', 201);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1010, '林海雪原1.pdf', '林海雪原1.png', '林海雪原1.pdf', 202);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1011, '林海雪原2.pdf', '林海雪原2.png', '林海雪原2.pdf', 202);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1012, '林海雪原3.pdf', '林海雪原3.png', '林海雪原3.pdf', 202);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1013, '三侠五义1.pdf', '三侠五义1.png', '三侠五义1.pdf', 453);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1014, '三侠五义2.pdf', '三侠五义2.png', '三侠五义2.pdf', 453);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1015, '西游记1.pdf', '西游记1.png', '西游记1.pdf', 454);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1016, '西游记2.pdf', '西游记2.png', '西游记2.pdf', 454);
INSERT INTO T_BOOK (book_id, book_name, cover_url, download_url, bookset_id) VALUES (1017, '西游记3.pdf', '西游记3.png', '西游记3.pdf', 454);
