/*
 * Holds fixed lookup data and no methods: integer id arrays (the ARR_ fields) and small zero-based
 * positions (the ATTR_ fields), all public static final, in an abstract class that is never
 * instantiated directly. A caller takes one array and reads one entry from it with an ATTR_
 * position. No constant says which array it belongs to, so the caller must keep each position
 * paired with the right array. The ATTR_ values are compile-time constants that the compiler
 * copies into every class that uses them. The arrays are built once, when this class is
 * initialized, and every reader then shares the same array objects.
 */
package app.resources;

/**
 * Styleable attribute id arrays and the index constants of attributes within them.
 */
public abstract class ResourceIds {
    /**
     * ATTR_ values are positions within an array, not ids, and they can only be checked against
     * array lengths. A position is usable only with an array longer than its value. ATTR_1 = 9
     * needs at least 10 entries: ARR_1, with 29 entries, returns its tenth id, while ARR_5, with 6
     * entries, throws ArrayIndexOutOfBoundsException. Values repeat freely across these constants
     * because each array counts from 0 on its own.
     */
    public static final int ATTR_1 = 9;
    public static final int ATTR_2 = 33;
    public static final int ATTR_3 = 5;
    public static final int ATTR_4 = 1;
    /**
     * Position 0 is the first entry of any non-empty array, but it is not valid everywhere. ARR_4
     * and ARR_14 are zero-length, so reading index 0 from either of them still throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTR_5 = 0;
    /**
     * A position this high fits only the longest arrays, because it needs at least 53 entries.
     * ARR_29, with 42 entries, is too short and throws. ARR_132, with 72 entries, is long enough.
     */
    public static final int ATTR_6 = 52;
    public static final int ATTR_7 = 10;
    public static final int ATTR_8 = 34;
    public static final int ATTR_9 = 0;
    public static final int ATTR_10 = 6;
    public static final int ATTR_11 = 2;
    public static final int ATTR_12 = 1;
    /**
     * Every ATTR_ field is a constant variable, because it is a static final int initialized with
     * a literal. javac therefore writes the number itself, here 53, into each class that reads it.
     * After a value is edited here, every class that uses it must be recompiled, or it keeps
     * indexing with the old number.
     */
    public static final int ATTR_13 = 53;
    public static final int ATTR_14 = 11;
    public static final int ATTR_15 = 35;
    public static final int ATTR_16 = 1;
    public static final int ATTR_17 = 7;
    public static final int ATTR_18 = 0;
    public static final int ATTR_19 = 3;
    public static final int ATTR_20 = 2;
    public static final int ATTR_21 = 54;
    public static final int ATTR_22 = 12;
    public static final int ATTR_23 = 36;
    public static final int ATTR_24 = 2;
    public static final int ATTR_25 = 11;
    public static final int ATTR_26 = 1;
    public static final int ATTR_27 = 4;
    public static final int ATTR_28 = 3;
    /**
     * Reading an ATTR_ constant such as this one does not initialize the class, because the value
     * is already inlined into the caller. Reading any ARR_ field does initialize it, and that step
     * runs all the array creations below. Code that uses only the ATTR_ fields therefore never
     * allocates the arrays.
     */
    public static final int ATTR_29 = 55;
    public static final int ATTR_30 = 13;
    public static final int ATTR_31 = 37;
    public static final int ATTR_32 = 3;
    public static final int ATTR_33 = 12;
    public static final int ATTR_34 = 2;
    public static final int ATTR_35 = 5;
    public static final int ATTR_36 = 4;
    public static final int ATTR_37 = 56;
    public static final int ATTR_38 = 14;
    public static final int ATTR_39 = 39;
    public static final int ATTR_40 = 4;
    public static final int ATTR_41 = 3;
    public static final int ATTR_42 = 6;
    public static final int ATTR_43 = 5;
    public static final int ATTR_44 = 57;
    /**
     * The order of declarations does not follow value: ATTR_44 is 57 and the next field, ATTR_45,
     * is 0. The position that comes after a given one in some array cannot be found by reading the
     * next declaration. It must come from the constant written for that position.
     */
    public static final int ATTR_45 = 0;
    public static final int ATTR_46 = 15;
    public static final int ATTR_47 = 40;
    public static final int ATTR_48 = 5;
    public static final int ATTR_49 = 0;
    public static final int ATTR_50 = 4;
    public static final int ATTR_51 = 9;
    public static final int ATTR_52 = 6;
    public static final int ATTR_53 = 58;
    public static final int ATTR_54 = 1;
    public static final int ATTR_55 = 16;
    public static final int ATTR_56 = 41;
    public static final int ATTR_57 = 6;
    public static final int ATTR_58 = 1;
    public static final int ATTR_59 = 10;
    public static final int ATTR_60 = 7;
    public static final int ATTR_61 = 59;
    public static final int ATTR_62 = 2;
    public static final int ATTR_63 = 17;
    public static final int ATTR_64 = 7;
    public static final int ATTR_65 = 2;
    public static final int ATTR_66 = 0;
    public static final int ATTR_67 = 0;
    public static final int ATTR_68 = 8;
    /**
     * A worked read: ARR_132[ATTR_69] is ARR_132[62], which is 2130969800, the first of a run of
     * seven consecutive ids in that array. The same position applied to ARR_29, with 42 entries,
     * throws instead.
     */
    public static final int ATTR_69 = 62;
    public static final int ATTR_70 = 3;
    public static final int ATTR_71 = 18;
    public static final int ATTR_72 = 0;
    public static final int ATTR_73 = 8;
    public static final int ATTR_74 = 3;
    public static final int ATTR_75 = 1;
    public static final int ATTR_76 = 2;
    public static final int ATTR_77 = 1;
    public static final int ATTR_78 = 9;
    public static final int ATTR_79 = 63;
    public static final int ATTR_80 = 4;
    public static final int ATTR_81 = 19;
    public static final int ATTR_82 = 0;
    public static final int ATTR_83 = 1;
    public static final int ATTR_84 = 9;
    public static final int ATTR_85 = 4;
    public static final int ATTR_86 = 2;
    public static final int ATTR_87 = 3;
    public static final int ATTR_88 = 2;
    public static final int ATTR_89 = 10;
    public static final int ATTR_90 = 64;
    public static final int ATTR_91 = 5;
    public static final int ATTR_92 = 20;
    public static final int ATTR_93 = 1;
    public static final int ATTR_94 = 10;
    public static final int ATTR_95 = 6;
    public static final int ATTR_96 = 3;
    public static final int ATTR_97 = 4;
    public static final int ATTR_98 = 3;
    public static final int ATTR_99 = 11;
    public static final int ATTR_100 = 65;
    public static final int ATTR_101 = 6;
    public static final int ATTR_102 = 21;
    public static final int ATTR_103 = 2;
    public static final int ATTR_104 = 11;
    public static final int ATTR_105 = 7;
    public static final int ATTR_106 = 4;
    public static final int ATTR_107 = 5;
    public static final int ATTR_108 = 4;
    public static final int ATTR_109 = 12;
    public static final int ATTR_110 = 66;
    public static final int ATTR_111 = 7;
    public static final int ATTR_112 = 23;
    public static final int ATTR_113 = 0;
    public static final int ATTR_114 = 12;
    public static final int ATTR_115 = 8;
    public static final int ATTR_116 = 5;
    public static final int ATTR_117 = 6;
    public static final int ATTR_118 = 5;
    public static final int ATTR_119 = 13;
    public static final int ATTR_120 = 67;
    public static final int ATTR_121 = 8;
    public static final int ATTR_122 = 0;
    public static final int ATTR_123 = 13;
    public static final int ATTR_124 = 9;
    public static final int ATTR_125 = 6;
    public static final int ATTR_126 = 6;
    public static final int ATTR_127 = 14;
    public static final int ATTR_128 = 68;
    public static final int ATTR_129 = 9;
    public static final int ATTR_130 = 1;
    public static final int ATTR_131 = 14;
    public static final int ATTR_132 = 10;
    public static final int ATTR_133 = 7;
    public static final int ATTR_134 = 0;
    public static final int ATTR_135 = 7;
    public static final int ATTR_136 = 15;
    public static final int ATTR_137 = 69;
    public static final int ATTR_138 = 10;
    public static final int ATTR_139 = 15;
    public static final int ATTR_140 = 8;
    public static final int ATTR_141 = 2;
    public static final int ATTR_142 = 8;
    public static final int ATTR_143 = 16;
    public static final int ATTR_144 = 70;
    public static final int ATTR_145 = 11;
    public static final int ATTR_146 = 3;
    public static final int ATTR_147 = 0;
    public static final int ATTR_148 = 16;
    public static final int ATTR_149 = 9;
    public static final int ATTR_150 = 3;
    public static final int ATTR_151 = 9;
    public static final int ATTR_152 = 17;
    /**
     * At 71, this is the largest value among the ATTR_ constants. It needs an array of at least 72
     * entries. ARR_132 has exactly 72, so 71 equals ARR_132.length - 1 and reads its last entry,
     * 2130969837. Raising this value by one would step past the end of that array.
     */
    public static final int ATTR_153 = 71;
    public static final int ATTR_154 = 12;
    public static final int ATTR_155 = 1;
    public static final int ATTR_156 = 0;
    /**
     * Many constants here share the values of earlier ones, for example 19 again and 0 again.
     * Constants with equal values are interchangeable at every use, so code that compares a
     * position with one of them cannot tell which declared name was meant.
     */
    public static final int ATTR_157 = 19;
    public static final int ATTR_158 = 0;
    public static final int ATTR_159 = 10;
    public static final int ATTR_160 = 4;
    public static final int ATTR_161 = 10;
    public static final int ATTR_162 = 18;
    public static final int ATTR_163 = 13;
    public static final int ATTR_164 = 2;
    public static final int ATTR_165 = 1;
    public static final int ATTR_166 = 20;
    public static final int ATTR_167 = 1;
    public static final int ATTR_168 = 11;
    public static final int ATTR_169 = 5;
    public static final int ATTR_170 = 11;
    public static final int ATTR_171 = 19;
    public static final int ATTR_172 = 0;
    public static final int ATTR_173 = 14;
    public static final int ATTR_174 = 0;
    public static final int ATTR_175 = 2;
    public static final int ATTR_176 = 21;
    public static final int ATTR_177 = 2;
    public static final int ATTR_178 = 12;
    public static final int ATTR_179 = 6;
    public static final int ATTR_180 = 12;
    public static final int ATTR_181 = 20;
    public static final int ATTR_182 = 1;
    public static final int ATTR_183 = 15;
    public static final int ATTR_184 = 1;
    public static final int ATTR_185 = 0;
    public static final int ATTR_186 = 3;
    public static final int ATTR_187 = 13;
    public static final int ATTR_188 = 7;
    public static final int ATTR_189 = 13;
    public static final int ATTR_190 = 21;
    public static final int ATTR_191 = 2;
    public static final int ATTR_192 = 16;
    public static final int ATTR_193 = 3;
    public static final int ATTR_194 = 1;
    public static final int ATTR_195 = 0;
    public static final int ATTR_196 = 8;
    public static final int ATTR_197 = 14;
    public static final int ATTR_198 = 22;
    public static final int ATTR_199 = 17;
    public static final int ATTR_200 = 4;
    public static final int ATTR_201 = 2;
    public static final int ATTR_202 = 1;
    public static final int ATTR_203 = 0;
    public static final int ATTR_204 = 9;
    public static final int ATTR_205 = 15;
    public static final int ATTR_206 = 23;
    public static final int ATTR_207 = 18;
    public static final int ATTR_208 = 5;
    public static final int ATTR_209 = 3;
    public static final int ATTR_210 = 2;
    public static final int ATTR_211 = 1;
    public static final int ATTR_212 = 10;
    public static final int ATTR_213 = 16;
    public static final int ATTR_214 = 24;
    public static final int ATTR_215 = 0;
    public static final int ATTR_216 = 19;
    public static final int ATTR_217 = 6;
    public static final int ATTR_218 = 4;
    public static final int ATTR_219 = 3;
    public static final int ATTR_220 = 11;
    public static final int ATTR_221 = 17;
    public static final int ATTR_222 = 25;
    public static final int ATTR_223 = 1;
    public static final int ATTR_224 = 20;
    public static final int ATTR_225 = 7;
    public static final int ATTR_226 = 5;
    public static final int ATTR_227 = 0;
    public static final int ATTR_228 = 12;
    public static final int ATTR_229 = 18;
    public static final int ATTR_230 = 26;
    public static final int ATTR_231 = 2;
    public static final int ATTR_232 = 21;
    public static final int ATTR_233 = 8;
    public static final int ATTR_234 = 6;
    public static final int ATTR_235 = 1;
    public static final int ATTR_236 = 1;
    public static final int ATTR_237 = 13;
    public static final int ATTR_238 = 19;
    public static final int ATTR_239 = 27;
    public static final int ATTR_240 = 3;
    public static final int ATTR_241 = 9;
    public static final int ATTR_242 = 7;
    public static final int ATTR_243 = 2;
    public static final int ATTR_244 = 14;
    public static final int ATTR_245 = 20;
    public static final int ATTR_246 = 28;
    public static final int ATTR_247 = 4;
    public static final int ATTR_248 = 1;
    public static final int ATTR_249 = 10;
    public static final int ATTR_250 = 8;
    public static final int ATTR_251 = 3;
    public static final int ATTR_252 = 15;
    public static final int ATTR_253 = 21;
    public static final int ATTR_254 = 29;
    public static final int ATTR_255 = 5;
    public static final int ATTR_256 = 2;
    public static final int ATTR_257 = 11;
    public static final int ATTR_258 = 9;
    public static final int ATTR_259 = 4;
    public static final int ATTR_260 = 0;
    public static final int ATTR_261 = 0;
    public static final int ATTR_262 = 16;
    public static final int ATTR_263 = 22;
    public static final int ATTR_264 = 30;
    public static final int ATTR_265 = 6;
    public static final int ATTR_266 = 3;
    public static final int ATTR_267 = 12;
    public static final int ATTR_268 = 10;
    public static final int ATTR_269 = 6;
    public static final int ATTR_270 = 1;
    public static final int ATTR_271 = 17;
    public static final int ATTR_272 = 23;
    public static final int ATTR_273 = 31;
    public static final int ATTR_274 = 7;
    public static final int ATTR_275 = 4;
    public static final int ATTR_276 = 13;
    public static final int ATTR_277 = 11;
    public static final int ATTR_278 = 7;
    public static final int ATTR_279 = 2;
    public static final int ATTR_280 = 18;
    public static final int ATTR_281 = 24;
    public static final int ATTR_282 = 32;
    public static final int ATTR_283 = 5;
    public static final int ATTR_284 = 14;
    public static final int ATTR_285 = 12;
    public static final int ATTR_286 = 8;
    public static final int ATTR_287 = 19;
    public static final int ATTR_288 = 25;
    public static final int ATTR_289 = 33;
    public static final int ATTR_290 = 6;
    public static final int ATTR_291 = 15;
    public static final int ATTR_292 = 13;
    public static final int ATTR_293 = 9;
    public static final int ATTR_294 = 0;
    public static final int ATTR_295 = 20;
    public static final int ATTR_296 = 26;
    public static final int ATTR_297 = 34;
    public static final int ATTR_298 = 7;
    public static final int ATTR_299 = 16;
    public static final int ATTR_300 = 14;
    public static final int ATTR_301 = 1;
    public static final int ATTR_302 = 21;
    public static final int ATTR_303 = 35;
    public static final int ATTR_304 = 8;
    public static final int ATTR_305 = 17;
    public static final int ATTR_306 = 15;
    public static final int ATTR_307 = 0;
    /**
     * Several neighbouring constants hold 0: ATTR_307, ATTR_308, ATTR_310, ATTR_312 and ATTR_314.
     * Because they are compile-time constants with equal values, using two of them as case labels
     * in one switch statement fails to compile with a duplicate case label.
     */
    public static final int ATTR_308 = 0;
    public static final int ATTR_309 = 2;
    public static final int ATTR_310 = 0;
    public static final int ATTR_311 = 22;
    public static final int ATTR_312 = 0;
    public static final int ATTR_313 = 36;
    public static final int ATTR_314 = 0;
    public static final int ATTR_315 = 18;
    public static final int ATTR_316 = 16;
    public static final int ATTR_317 = 1;
    public static final int ATTR_318 = 1;
    public static final int ATTR_319 = 23;
    public static final int ATTR_320 = 1;
    public static final int ATTR_321 = 37;
    public static final int ATTR_322 = 1;
    public static final int ATTR_323 = 19;
    public static final int ATTR_324 = 17;
    public static final int ATTR_325 = 2;
    public static final int ATTR_326 = 24;
    public static final int ATTR_327 = 2;
    public static final int ATTR_328 = 38;
    public static final int ATTR_329 = 2;
    public static final int ATTR_330 = 0;
    public static final int ATTR_331 = 20;
    public static final int ATTR_332 = 18;
    public static final int ATTR_333 = 3;
    public static final int ATTR_334 = 0;
    public static final int ATTR_335 = 3;
    public static final int ATTR_336 = 39;
    public static final int ATTR_337 = 3;
    public static final int ATTR_338 = 1;
    public static final int ATTR_339 = 21;
    public static final int ATTR_340 = 19;
    public static final int ATTR_341 = 0;
    public static final int ATTR_342 = 4;
    public static final int ATTR_343 = 1;
    public static final int ATTR_344 = 0;
    public static final int ATTR_345 = 4;
    public static final int ATTR_346 = 40;
    public static final int ATTR_347 = 4;
    public static final int ATTR_348 = 2;
    public static final int ATTR_349 = 22;
    public static final int ATTR_350 = 20;
    public static final int ATTR_351 = 1;
    public static final int ATTR_352 = 5;
    public static final int ATTR_353 = 2;
    public static final int ATTR_354 = 1;
    public static final int ATTR_355 = 0;
    public static final int ATTR_356 = 5;
    public static final int ATTR_357 = 41;
    public static final int ATTR_358 = 5;
    public static final int ATTR_359 = 23;
    public static final int ATTR_360 = 21;
    public static final int ATTR_361 = 2;
    public static final int ATTR_362 = 6;
    public static final int ATTR_363 = 3;
    public static final int ATTR_364 = 2;
    public static final int ATTR_365 = 1;
    public static final int ATTR_366 = 6;
    public static final int ATTR_367 = 42;
    public static final int ATTR_368 = 6;
    public static final int ATTR_369 = 0;
    public static final int ATTR_370 = 24;
    public static final int ATTR_371 = 22;
    public static final int ATTR_372 = 3;
    public static final int ATTR_373 = 7;
    public static final int ATTR_374 = 4;
    public static final int ATTR_375 = 3;
    public static final int ATTR_376 = 2;
    public static final int ATTR_377 = 7;
    public static final int ATTR_378 = 43;
    public static final int ATTR_379 = 7;
    public static final int ATTR_380 = 1;
    public static final int ATTR_381 = 25;
    public static final int ATTR_382 = 23;
    public static final int ATTR_383 = 8;
    public static final int ATTR_384 = 4;
    public static final int ATTR_385 = 3;
    public static final int ATTR_386 = 8;
    public static final int ATTR_387 = 44;
    public static final int ATTR_388 = 8;
    public static final int ATTR_389 = 2;
    public static final int ATTR_390 = 26;
    public static final int ATTR_391 = 9;
    public static final int ATTR_392 = 5;
    public static final int ATTR_393 = 4;
    public static final int ATTR_394 = 9;
    public static final int ATTR_395 = 45;
    public static final int ATTR_396 = 3;
    public static final int ATTR_397 = 27;
    public static final int ATTR_398 = 0;
    public static final int ATTR_399 = 0;
    public static final int ATTR_400 = 6;
    public static final int ATTR_401 = 5;
    public static final int ATTR_402 = 10;
    public static final int ATTR_403 = 46;
    public static final int ATTR_404 = 4;
    public static final int ATTR_405 = 28;
    public static final int ATTR_406 = 1;
    public static final int ATTR_407 = 1;
    public static final int ATTR_408 = 0;
    public static final int ATTR_409 = 7;
    public static final int ATTR_410 = 6;
    public static final int ATTR_411 = 12;
    public static final int ATTR_412 = 47;
    public static final int ATTR_413 = 0;
    public static final int ATTR_414 = 5;
    public static final int ATTR_415 = 29;
    public static final int ATTR_416 = 2;
    public static final int ATTR_417 = 1;
    public static final int ATTR_418 = 8;
    public static final int ATTR_419 = 7;
    public static final int ATTR_420 = 14;
    public static final int ATTR_421 = 48;
    public static final int ATTR_422 = 1;
    public static final int ATTR_423 = 6;
    public static final int ATTR_424 = 30;
    public static final int ATTR_425 = 3;
    public static final int ATTR_426 = 2;
    public static final int ATTR_427 = 9;
    public static final int ATTR_428 = 8;
    public static final int ATTR_429 = 49;
    public static final int ATTR_430 = 2;
    public static final int ATTR_431 = 7;
    public static final int ATTR_432 = 31;
    public static final int ATTR_433 = 4;
    public static final int ATTR_434 = 3;
    public static final int ATTR_435 = 9;
    public static final int ATTR_436 = 0;
    public static final int ATTR_437 = 50;
    public static final int ATTR_438 = 8;
    public static final int ATTR_439 = 32;
    public static final int ATTR_440 = 5;
    public static final int ATTR_441 = 4;
    public static final int ATTR_442 = 0;
    /**
     * The last ATTR_ constant, 51, needs an array of at least 52 entries. Among the arrays shown,
     * ARR_29 (42) and ARR_101 (35) are too short for it, while ARR_132 (72) is long enough.
     */
    public static final int ATTR_443 = 51;
    /**
     * ARR_1 holds 29 ids, so positions 0 to 28 are valid, and its ids ascend.
     * Arrays.binarySearch(ARR_1, id) can therefore find an id's position; for example, 2130969073
     * gives 12. That lookup stays correct only while the ascending order holds. The final modifier
     * only stops the field from being reassigned. The contents must stay as written, because every
     * reader uses this one array object.
     */
    public static final int[] ARR_1 = new int[]{2130968657, 2130968664, 2130968665, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130969006, 2130969038, 2130969039, 2130969073, 2130969207, 2130969215, 2130969223, 2130969224, 2130969228, 2130969248, 2130969273, 2130969404, 2130969574, 2130969643, 2130969664, 2130969665, 2130969830, 2130969834, 2130969981, 2130969995};
    /**
     * ARR_2 is a single-entry array, so only position 0 is valid. Its one id, 16842931, is also
     * entry 0 of ARR_43, ARR_68 and ARR_101. Each of those is a separate array object, so a
     * reference comparison between any two of them is false.
     */
    public static final int[] ARR_2 = new int[]{16842931};
    /**
     * ARR_3 is a single-entry array with only position 0. The same id, 16843071, is entry 0 of
     * ARR_27 as well, so position 0 gives the same id in both arrays, while later positions exist
     * only in ARR_27.
     */
    public static final int[] ARR_3 = new int[]{16843071};
    /**
     * ARR_4 is zero-length. A loop over it runs no times and every index throws. ARR_14 is a
     * separate zero-length array, so ARR_4 == ARR_14 is false even though Arrays.equals(ARR_4,
     * ARR_14) is true.
     */
    public static final int[] ARR_4 = new int[0];
    /**
     * ARR_5 shows why a position belongs to one array. The id 2130969207 sits at index 13 in ARR_1
     * but at index 3 here, and 2130969995 sits at index 28 in ARR_1 but at index 5 here. Using
     * ARR_1's position with ARR_5 would read the wrong id or throw.
     */
    public static final int[] ARR_5 = new int[]{2130968657, 2130968664, 2130968872, 2130969207, 2130969834, 2130969995};
    public static final int[] ARR_6 = new int[]{2130969106, 2130969254};
    /**
     * ARR_7 holds 8 ids, at positions 0 to 7. Its single smaller id, 16842994, comes first, ahead
     * of the larger ones, which keeps the whole array ascending. That ascending order is what a
     * binary search over it relies on.
     */
    public static final int[] ARR_7 = new int[]{16842994, 2130968737, 2130968740, 2130969390, 2130969391, 2130969569, 2130969754, 2130969772};
    /**
     * ARR_8 has the same six ids, in the same order, as ARR_123. Because the two are separate
     * objects, a change to the contents of one is not seen through the other. A position computed
     * for either one reads the same id from both.
     */
    public static final int[] ARR_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The id 16843161 sits at index 1 here, but at index 0 in ARR_10 and ARR_124. Position 1 read
     * from ARR_124, which has one entry, throws.
     */
    public static final int[] ARR_9 = new int[]{16842960, 16843161};
    public static final int[] ARR_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * ARR_11 holds 9 ids. The shared id 2130969073 is at index 3 here, index 12 in ARR_1, index 2
     * in ARR_22 and index 0 in ARR_46. Each of these arrays needs its own position for the same
     * id.
     */
    public static final int[] ARR_11 = new int[]{16842964, 16843919, 16844096, 2130969073, 2130969107, 2130969378, 2130969379, 2130969380, 2130969817};
    public static final int[] ARR_12 = new int[]{2130969808, 2130969809, 2130969813, 2130969814};
    public static final int[] ARR_13 = new int[]{2130969374, 2130969375, 2130969376};
    /**
     * ARR_14 is another zero-length array and a separate object from ARR_4. Any position read from
     * it, including 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ARR_14 = new int[0];
    public static final int[] ARR_15 = new int[]{16843033, 2130969796, 2130969978, 2130969979};
    public static final int[] ARR_16 = new int[]{16843074, 2130969971, 2130969972, 2130969973};
    public static final int[] ARR_17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ARR_18 = new int[]{16842804, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130969051, 2130969052, 2130969053, 2130969054, 2130969056, 2130969057, 2130969058, 2130969059, 2130969077, 2130969144, 2130969180, 2130969189, 2130969302, 2130969383, 2130969886, 2130969944};
    /**
     * ARR_19 is one of the longest arrays here. It keeps its two small ids first and its larger
     * ids after them in ascending order. A position for this array is valid only up to its length
     * minus one, so an ATTR_ value as high as 71 has to be checked against that length before use.
     */
    public static final int[] ARR_19 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968622, 2130968623, 2130968624, 2130968625, 2130968648, 2130968705, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968742, 2130968743, 2130968818, 2130968829, 2130968885, 2130968886, 2130968887, 2130968889, 2130968890, 2130968891, 2130968892, 2130968919, 2130968921, 2130968943, 2130968976, 2130969029, 2130969034, 2130969035, 2130969041, 2130969046, 2130969063, 2130969064, 2130969068, 2130969069, 2130969071, 2130969223, 2130969242, 2130969386, 2130969387, 2130969388, 2130969389, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969604, 2130969605, 2130969606, 2130969642, 2130969644, 2130969674, 2130969676, 2130969677, 2130969678, 2130969719, 2130969725, 2130969727, 2130969728, 2130969783, 2130969784, 2130969848, 2130969909, 2130969911, 2130969912, 2130969913, 2130969915, 2130969916, 2130969917, 2130969918, 2130969930, 2130969931, 2130969998, 2130969999, 2130970001, 2130970002, 2130970045, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067, 2130970068, 2130970069};
    public static final int[] ARR_20 = new int[]{2130968658, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130969225, 2130969226, 2130969479, 2130969582, 2130969584, 2130970043, 2130970044};
    public static final int[] ARR_21 = new int[]{16843065, 2130969212, 2130969249, 2130969512, 2130969746, 2130969748, 2130970011, 2130970014, 2130970019};
    public static final int[] ARR_22 = new int[]{2130968620, 2130968666, 2130969073, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969216, 2130969503, 2130969573, 2130969597, 2130969599, 2130969600, 2130969691};
    public static final int[] ARR_23 = new int[]{16843072, 2130968951, 2130969267};
    /**
     * ARR_24 holds 24 ids, at positions 0 to 23. Its entries from index 14 to 20 are exactly the
     * seven ids of ARR_60, in the same order. For example, 2130969603 is at index 20 here and at
     * index 6 in ARR_60, so positions in the two arrays differ by 14 along that run.
     */
    public static final int[] ARR_24 = new int[]{16843039, 16843040, 16843840, 2130968666, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968697, 2130968698, 2130968699, 2130968700, 2130969198, 2130969428, 2130969429, 2130969430, 2130969597, 2130969599, 2130969600, 2130969603, 2130969732, 2130969740, 2130969745};
    public static final int[] ARR_25 = new int[]{2130968629};
    public static final int[] ARR_26 = new int[]{2130969672, 2130969743};
    public static final int[] ARR_27 = new int[]{16843071, 16843072, 2130968746, 2130968747, 2130968748, 2130968750, 2130968751, 2130968752, 2130968967, 2130968968, 2130968970, 2130968971, 2130968973};
    public static final int[] ARR_28 = new int[]{16843016, 2130968815, 2130968816, 2130968817};
    /**
     * ARR_29 holds 42 ids, at positions 0 to 41. Any ATTR_ value from 42 upward, such as ATTR_6 =
     * 52, throws when used with this array.
     */
    public static final int[] ARR_29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968821, 2130968822, 2130968826, 2130968827, 2130968830, 2130968831, 2130968832, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968845, 2130968846, 2130968847, 2130968849, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130969091, 2130969213, 2130969229, 2130969234, 2130969696, 2130969732, 2130969740, 2130969750, 2130969934, 2130969949};
    public static final int[] ARR_30 = new int[]{2130968820, 2130968841, 2130968842, 2130968843, 2130969729, 2130969773, 2130969775};
    public static final int[] ARR_31 = new int[]{2130969250, 2130969252, 2130969253};
    public static final int[] ARR_32 = new int[]{2130968861, 2130968864};
    public static final int[] ARR_33 = new int[]{2130968862, 2130969459, 2130969730};
    public static final int[] ARR_34 = new int[]{2130968876, 2130968877, 2130968878, 2130968974, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969126, 2130969192, 2130969482, 2130969704, 2130969706, 2130969818, 2130969981, 2130969983, 2130969984, 2130969991, 2130969994, 2130969997};
    public static final int[] ARR_35 = new int[]{2130969312, 2130969313};
    public static final int[] ARR_36 = new int[]{16843173, 16843551, 16844359, 2130968630, 2130969298};
    public static final int[] ARR_37 = new int[]{16843015, 2130968734, 2130968744, 2130968745};
    /**
     * ARR_38, ARR_39 and ARR_41 are long and share large runs of consecutive ids. They also each
     * start with 16842948, as do ARR_66 and ARR_141, so position 0 gives the same id in all five.
     * Further along, the runs sit at different offsets in each array, so later positions do not
     * carry over from one of these arrays to another.
     */
    public static final int[] ARR_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968686, 2130968687, 2130968688, 2130968813, 2130968956, 2130968957, 2130969050, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969201, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969372, 2130969377, 2130969563, 2130969564, 2130969612, 2130969621, 2130969635, 2130969667, 2130969668, 2130969669, 2130970022, 2130970024, 2130970026, 2130970050};
    public static final int[] ARR_39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968686, 2130968687, 2130968688, 2130968813, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968953, 2130968956, 2130968957, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969201, 2130969306, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969372, 2130969373, 2130969377};
    public static final int[] ARR_40 = new int[]{2130968959, 2130969626};
    public static final int[] ARR_41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968686, 2130968687, 2130968688, 2130968813, 2130968952, 2130968956, 2130968957, 2130969027, 2130969050, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969201, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969372, 2130969377, 2130969563, 2130969564, 2130969612, 2130969621, 2130969635, 2130969669, 2130970024, 2130970026};
    public static final int[] ARR_42 = new int[]{2130969297, 2130969816};
    public static final int[] ARR_43 = new int[]{16842931, 2130969309, 2130969310, 2130969311, 2130969360, 2130969370, 2130969371};
    public static final int[] ARR_44 = new int[]{2130968646, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969007, 2130969008, 2130969009, 2130969508};
    public static final int[] ARR_45 = new int[]{2130968644, 2130968645, 2130968683, 2130968884, 2130969055, 2130969197, 2130969782, 2130969955};
    /**
     * ARR_46 is a one-entry array holding 2130969073. That id is found at position 0 here but at
     * position 12 in ARR_1, so the two arrays cannot share a position constant for it.
     */
    public static final int[] ARR_46 = new int[]{2130969073};
    public static final int[] ARR_47 = new int[]{2130968875, 2130969073, 2130969117, 2130969118, 2130969213, 2130969750, 2130969764};
    /**
     * ARR_50 holds only the first entry of ARR_48, so position 0 gives 2130968689 in both arrays.
     * Position 1 is valid only here, where it gives 2130968690.
     */
    public static final int[] ARR_48 = new int[]{2130968689, 2130968690};
    public static final int[] ARR_49 = new int[]{16842766, 2130968666, 2130968667, 2130968704, 2130969073, 2130969091, 2130969134, 2130969135, 2130969213, 2130969227, 2130969481, 2130969661, 2130969696, 2130969732, 2130969740, 2130969750, 2130970036};
    public static final int[] ARR_50 = new int[]{2130968689};
    public static final int[] ARR_51 = new int[]{2130969284, 2130969384};
    public static final int[] ARR_52 = new int[]{2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187};
    public static final int[] ARR_53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969179, 2130969188, 2130969189, 2130969190, 2130970031};
    public static final int[] ARR_54 = new int[]{16843017, 16843264, 2130969194};
    /**
     * ARR_56 is ARR_55 with its middle id left out. As a result, 16842961 sits at index 2 here and
     * at index 1 in ARR_56, while 16842755 is at index 0 in both.
     */
    public static final int[] ARR_55 = new int[]{16842755, 16842960, 16842961};
    public static final int[] ARR_56 = new int[]{16842755, 16842961};
    public static final int[] ARR_57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ARR_58 = new int[]{16843173, 16844052};
    public static final int[] ARR_59 = new int[]{2130968632, 2130968701, 2130968723, 2130968975, 2130968997, 2130969243, 2130969244, 2130969245, 2130969246, 2130969595, 2130969698, 2130969699, 2130969701, 2130970052};
    public static final int[] ARR_60 = new int[]{2130969428, 2130969429, 2130969430, 2130969597, 2130969599, 2130969600, 2130969603};
    public static final int[] ARR_61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968999, 2130969196, 2130969563, 2130969565, 2130970022, 2130970024, 2130970026};
    /**
     * ARR_62 and ARR_64 both hold 21 ids and agree on their first 16 (indexes 0 to 15). After that
     * they diverge: here 2130970054 is at index 16, while in ARR_64 it is at index 17, because
     * ARR_64 has 2130970053 at index 16.
     */
    public static final int[] ARR_62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968999, 2130969196, 2130969563, 2130969565, 2130970024, 2130970026, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058};
    public static final int[] ARR_63 = new int[]{2130968999, 2130969050, 2130969196, 2130969295, 2130969565, 2130969612, 2130969614, 2130969615, 2130969616, 2130969617, 2130969776, 2130970024};
    public static final int[] ARR_64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968999, 2130969196, 2130969563, 2130969565, 2130970024, 2130970026, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057};
    public static final int[] ARR_65 = new int[]{2130969196, 2130969565, 2130969566, 2130969567, 2130969585, 2130969587, 2130969588, 2130970028, 2130970029, 2130970030, 2130970047, 2130970048, 2130970049};
    /**
     * ARR_66 also starts with 16842948 and shares long consecutive runs with ARR_38, ARR_39 and
     * ARR_41. Only its position 0 is certain to match theirs. Other positions must be computed
     * from this array's own contents.
     */
    public static final int[] ARR_66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968686, 2130968687, 2130968688, 2130968813, 2130968956, 2130968957, 2130969201, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969372, 2130969377, 2130969480, 2130969484, 2130969511, 2130969515};
    public static final int[] ARR_67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969039, 2130969044, 2130969485, 2130969749};
    public static final int[] ARR_68 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] ARR_69 = new int[]{2130969247, 2130969251};
    public static final int[] ARR_70 = new int[]{16843436, 16843437};
    public static final int[] ARR_71 = new int[]{2130968659, 2130968660, 2130968661, 2130968662};
    public static final int[] ARR_72 = new int[]{2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436};
    public static final int[] ARR_73 = new int[]{16843296, 16843916, 2130969768, 2130969769, 2130969770, 2130969771};
    public static final int[] ARR_74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130968985, 2130969073, 2130969228, 2130969230, 2130969231, 2130969232, 2130969235, 2130969236, 2130969696, 2130969732, 2130969740, 2130969819, 2130969820, 2130969996};
    public static final int[] ARR_75 = new int[]{16842766, 2130968819, 2130969729, 2130969775};
    /**
     * ARR_76's last entry, 2130970076, still fits in an int. Integer.MAX_VALUE is 2147483647,
     * which leaves 16513571 to spare, so these ids need no long and no overflow handling when they
     * are compared or stored.
     */
    public static final int[] ARR_76 = new int[]{16843277, 2130969012, 2130969013, 2130969014, 2130969015, 2130969580, 2130969675, 2130970074, 2130970075, 2130970076};
    public static final int[] ARR_77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969265, 2130969277, 2130969278, 2130969285, 2130969286, 2130969290};
    public static final int[] ARR_78 = new int[]{16843237, 2130968749, 2130968821, 2130968823, 2130968824, 2130968825, 2130968826, 2130969696, 2130969732, 2130969740, 2130969810, 2130969819, 2130969820};
    public static final int[] ARR_79 = new int[]{16843015, 2130968734, 2130968736, 2130968738, 2130968739, 2130968744, 2130968812, 2130968828, 2130969095, 2130969102, 2130970038};
    public static final int[] ARR_80 = new int[]{2130969811, 2130969812};
    public static final int[] ARR_81 = new int[]{2130969040, 2130969042, 2130969043, 2130969045, 2130969303};
    /**
     * ARR_82 holds two ids that both also appear in ARR_79. ARR_127 holds only the second of them,
     * 2130970038, so that id is at index 1 here and at index 0 in ARR_127.
     */
    public static final int[] ARR_82 = new int[]{2130968744, 2130970038};
    /**
     * This pair of ids, 2130969732 followed by 2130969740, recurs side by side in many of the
     * longer arrays, for example at indexes 60 and 61 of ARR_132. Here the pair takes indexes 0
     * and 1, so the position of the pair differs in every array that holds it.
     */
    public static final int[] ARR_83 = new int[]{2130969732, 2130969740};
    public static final int[] ARR_84 = new int[]{2130969959, 2130969960, 2130969961, 2130970015, 2130970016, 2130970017};
    /**
     * ARR_85 and ARR_86 differ only at index 0, where they hold 16843958 and 16842804. Positions 1
     * and 2 give the same ids from both arrays.
     */
    public static final int[] ARR_85 = new int[]{16843958, 16844159, 2130969383};
    public static final int[] ARR_86 = new int[]{16842804, 16844159, 2130969383};
    public static final int[] ARR_87 = new int[]{2130968863, 2130969296};
    public static final int[] ARR_88 = new int[]{2130969405, 2130969407, 2130969573, 2130969831, 2130969982};
    public static final int[] ARR_89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * ARR_90 holds 23 ids, 13 small ones followed by 10 larger ones. The id 16842960 is at index 2
     * here, at index 1 in ARR_38 and ARR_89, and at index 0 in ARR_9, ARR_122 and ARR_137.
     */
    public static final int[] ARR_90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968631, 2130968960, 2130969235, 2130969236, 2130969583, 2130969747, 2130970004};
    public static final int[] ARR_91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969660, 2130969824};
    public static final int[] ARR_92 = new int[]{2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522};
    public static final int[] ARR_93 = new int[]{2130968634, 2130968637, 2130969050, 2130969562, 2130969564, 2130969612, 2130969667, 2130969668, 2130969669, 2130970024};
    public static final int[] ARR_94 = new int[]{2130969586, 2130969589};
    public static final int[] ARR_95 = new int[]{2130968641, 2130968998, 2130969306, 2130969523, 2130969563, 2130969751};
    public static final int[] ARR_96 = new int[]{2130969016, 2130969307};
    public static final int[] ARR_97 = new int[]{2130969883, 2130969884, 2130969885};
    public static final int[] ARR_98 = new int[]{16843093, 16843097, 16843173, 2130969427, 2130969732};
    public static final int[] ARR_99 = new int[]{2130968666, 2130969073, 2130969263, 2130969264, 2130969269, 2130969270, 2130969274, 2130969275, 2130969276, 2130969288, 2130969289, 2130969290, 2130969301, 2130969502};
    public static final int[] ARR_100 = new int[]{2130969204, 2130969272, 2130969504, 2130969597, 2130969603};
    public static final int[] ARR_101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968707, 2130969042, 2130969043, 2130969061, 2130969073, 2130969204, 2130969264, 2130969266, 2130969268, 2130969269, 2130969270, 2130969271, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969287, 2130969290, 2130969292, 2130969502, 2130969732, 2130969740, 2130969825, 2130969826, 2130969827, 2130969828, 2130970005};
    public static final int[] ARR_102 = new int[]{2130968860, 2130969881};
    public static final int[] ARR_103 = new int[]{2130968647, 2130969047, 2130969048, 2130969049, 2130969382, 2130969476, 2130969483, 2130969568, 2130969578, 2130969591, 2130969697, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130970006, 2130970007, 2130970008};
    public static final int[] ARR_104 = new int[]{16843126, 16843465, 2130969594};
    public static final int[] ARR_105 = new int[]{2130969807};
    public static final int[] ARR_106 = new int[]{16842972, 16843551, 2130969348, 2130969563, 2130970050};
    /**
     * ARR_107's only id, 2130969459, is also at index 1 of ARR_33. Position 0 is the only valid
     * position here.
     */
    public static final int[] ARR_107 = new int[]{2130969459};
    public static final int[] ARR_108 = new int[]{2130969513, 2130970042};
    public static final int[] ARR_109 = new int[]{2130969596, 2130969602};
    public static final int[] ARR_110 = new int[]{16842948, 16842987, 16842993, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969308, 2130969695, 2130969781, 2130969797};
    public static final int[] ARR_111 = new int[]{2130969257};
    public static final int[] ARR_112 = new int[]{2130968696};
    public static final int[] ARR_113 = new int[]{16842804, 16843087, 16843088, 2130969017, 2130969020, 2130969073, 2130969193, 2130969214, 2130969573, 2130969819, 2130969820, 2130969980};
    public static final int[] ARR_114 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968635, 2130968636, 2130968649, 2130968865, 2130968950, 2130969019, 2130969199, 2130969204, 2130969214, 2130969237, 2130969305, 2130969670, 2130969671, 2130969716, 2130969717, 2130969718, 2130969829, 2130969838, 2130970037, 2130970051};
    public static final int[] ARR_115 = new int[]{2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990};
    public static final int[] ARR_116 = new int[]{2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130969732, 2130969740, 2130969819, 2130969820};
    public static final int[] ARR_117 = new int[]{16843039, 16843040, 16843840, 2130968666, 2130968691, 2130968979, 2130969732, 2130969740};
    /**
     * ARR_118 holds 25 ids, at positions 0 to 24. An ATTR_ position of 25 or more throws with this
     * array.
     */
    public static final int[] ARR_118 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969202, 2130969203, 2130969299, 2130969300, 2130969514, 2130969957, 2130969958, 2130969962, 2130969963, 2130969964, 2130969968, 2130969969, 2130969970, 2130969974, 2130969975, 2130969976, 2130970011, 2130970012, 2130970013, 2130970018};
    public static final int[] ARR_119 = new int[]{2130969778, 2130969779, 2130969780};
    public static final int[] ARR_120 = new int[]{16843039, 2130968613, 2130968638, 2130968663, 2130968666, 2130968667, 2130969073, 2130969477, 2130969732, 2130969740};
    public static final int[] ARR_121 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969643};
    public static final int[] ARR_122 = new int[]{16842960, 2130968958};
    public static final int[] ARR_123 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ARR_124 = new int[]{16843161};
    public static final int[] ARR_125 = new int[]{2130969021};
    public static final int[] ARR_126 = new int[]{16843044, 16843045, 16843074, 2130969753, 2130969790, 2130969844, 2130969845, 2130969849, 2130969965, 2130969966, 2130969967, 2130970010, 2130970020, 2130970021};
    public static final int[] ARR_127 = new int[]{2130970038};
    public static final int[] ARR_128 = new int[]{16842754, 16842994, 16843087};
    public static final int[] ARR_129 = new int[]{2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969873, 2130969875, 2130969876, 2130969878, 2130969879, 2130969880};
    public static final int[] ARR_130 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969180, 2130969189, 2130969886, 2130969944};
    public static final int[] ARR_131 = new int[]{2130969939};
    /**
     * ARR_132 holds exactly 72 ids, indexed 0 to 71: 7 small ids, then 65 larger ones. It is long
     * enough for every ATTR_ value, because the largest of them, ATTR_153, is 71 and reads its
     * last entry, 2130969837.
     */
    public static final int[] ARR_132 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969103, 2130969104, 2130969108, 2130969208, 2130969209, 2130969210, 2130969211, 2130969219, 2130969220, 2130969221, 2130969222, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969623, 2130969624, 2130969625, 2130969657, 2130969658, 2130969659, 2130969732, 2130969740, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969835, 2130969836, 2130969837};
    public static final int[] ARR_133 = new int[]{16842804, 2130969089, 2130969090};
    /**
     * ARR_134 holds 30 ids, at positions 0 to 29. It shares the consecutive run 2130968961 to
     * 2130968966 with ARR_1, at indexes 5 to 10 here and at indexes 3 to 8 in ARR_1.
     */
    public static final int[] ARR_134 = new int[]{16842927, 16843072, 2130968735, 2130968873, 2130968874, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130969404, 2130969406, 2130969478, 2130969502, 2130969571, 2130969572, 2130969643, 2130969830, 2130969832, 2130969833, 2130969981, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969992, 2130969993};
    public static final int[] ARR_135 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968666};
    public static final int[] ARR_136 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970022};
    public static final int[] ARR_137 = new int[]{16842960, 2130968655, 2130968954, 2130968955, 2130969066, 2130969307, 2130969560, 2130969612, 2130969798, 2130970023, 2130970025};
    public static final int[] ARR_138 = new int[]{2130968958, 2130969687, 2130969688, 2130969689, 2130969690};
    /**
     * ARR_139 starts with 16842752, which is smaller than the first id of any other array in this
     * class. Like the others, its ids ascend from there.
     */
    public static final int[] ARR_139 = new int[]{16842752, 16842970, 2130969598, 2130969601, 2130969954};
    public static final int[] ARR_140 = new int[]{16842964, 2130968666, 2130968667};
    public static final int[] ARR_141 = new int[]{16842948};
    /**
     * ARR_142 holds three ids. Its first, 16842960, is also entry 0 of ARR_9, ARR_122 and ARR_137.
     * The other two, 16842994 and 16842995, are consecutive, and only this array can be indexed at
     * position 2 to get 16842995.
     */
    public static final int[] ARR_142 = new int[]{16842960, 16842994, 16842995};
}
