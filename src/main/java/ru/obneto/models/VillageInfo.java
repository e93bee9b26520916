package ru.obneto.models;

/**
 * The body of the village view call. No code reads any of its fields, so it declares none.
 */
public class VillageInfo {
}
