/*
 * Carries one recipe's identifier, name and sharingPeople value together with a long list of
 * nutrient values, all held as String fields. Every nutrient exists twice, once under its base
 * name and once with a trailing 1, and the two are stored in separate fields with separate
 * accessors, so neither is derived from the other. Nothing is parsed, converted or checked: a
 * value stays whatever text was last set, and any field never set stays null. Because the class
 * implements Serializable and holds only Strings, a whole instance can go through default Java
 * serialization.
 */
package com.drabetro.dietkundli.Model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or renaming any field changes that number, and instances serialized before the change then fail
 * to deserialize.
 */
public class Recipe_Details implements Serializable {
    /**
     * The three identifying fields have no suffix-1 twin; every field from energy onward does.
     */
    public String recipeID;
    public String recipeName;
    public String sharingPeople;

    /**
     * First block of base nutrient values; the same names with a trailing 1 appear later in the
     * same order, so energy pairs with energy1, fat with fat1 and so on.
     */
    public String energy;
    public String protein;
    public String carboHydrates;
    public String fat;

    /**
     * dietaryFiber is reached through getDiatery_Fiber and setDiatery_Fiber, a spelling that
     * differs from the field name.
     */
    public String dietaryFiber;
    public String vitaminE;
    public String vitaminC;
    public String vitaminK;

    public String caroteneVitA;
    public String vitaminD;
    public String niacinVitB3;
    /**
     * riboFlavinVitB2 uses accessors spelled getRiboFlayinVitB2 and setRiboFlayinVitB2.
     */
    public String riboFlavinVitB2;

    public String thiamineVitB1;
    public String vitaminB6;
    public String vitaminB12;

    /**
     * calcium through phosphorus are plain text like the rest; a value such as "12.5" stays a
     * string until a caller parses it.
     */
    public String calcium;
    public String iron;
    /**
     * folicAcidVitB2 and riboFlavinVitB2 are separate fields even though both names end in VitB2,
     * so a search or rename keyed on VitB2 touches both.
     */
    public String folicAcidVitB2;
    public String phosphorus;
    /**
     * mg and the two-letter fields that follow are handled exactly like the longer-named ones: a
     * plain String with a suffix-1 twin and no unit attached.
     */
    public String mg;

    public String cu;
    public String zn;
    public String cr;
    public String mn;
    /**
     * salenium keeps this spelling in its field, getters and setters alike.
     */
    public String salenium;
    public String mo;

    /**
     * Among these, phenylalanineTyrosine, isoleucine and methionineCystine are reached through
     * getPhenylalanine_Tyrosine, getIsolucine and getMethionine_Cystine and the matching setters,
     * not through accessors named after the fields.
     */
    public String phenylalanineTyrosine;
    public String isoleucine;
    public String tryptophan;
    public String lysine;
    public String leucine;
    public String methionineCystine;
    public String threonine;
    public String valine;
    public String histidine;

    /**
     * omega3 and omega6 close the first block; their twins omega31 and omega61 close the second.
     */
    public String omega3;
    public String omega6;

    /**
     * Second block: each field is a first-block name plus a trailing 1, declared in the same
     * order, so the two blocks line up one to one across all 37 nutrients.
     */
    public String energy1;
    public String protein1;
    public String carboHydrates1;
    public String fat1;

    public String dietaryFiber1;
    public String vitaminE1;
    public String vitaminC1;
    public String vitaminK1;

    public String caroteneVitA1;
    public String vitaminD1;
    /**
     * The trailing 1 is appended to the full name: niacinVitB31 is the twin of niacinVitB3, and
     * likewise riboFlavinVitB21, thiamineVitB11, vitaminB61, vitaminB121 and folicAcidVitB21 are
     * twins of their names without the final 1.
     */
    public String niacinVitB31;
    public String riboFlavinVitB21;

    public String thiamineVitB11;
    public String vitaminB61;
    public String vitaminB121;

    public String calcium1;
    public String iron1;
    public String folicAcidVitB21;
    public String phosphorus1;
    public String mg1;

    public String cu1;
    public String zn1;
    public String cr1;
    public String mn1;
    public String salenium1;
    public String mo1;

    /**
     * Amino-acid twins reuse the same underscored or shortened accessor spellings as their base
     * fields, for example getIsolucine1 for isoleucine1.
     */
    public String phenylalanineTyrosine1;
    public String isoleucine1;
    public String tryptophan1;
    public String lysine1;
    public String leucine1;
    public String methionineCystine1;
    public String threonine1;
    public String valine1;
    public String histidine1;

    /**
     * omega61 is the last field, so a new nutrient pair added after it also needs its own getters
     * and setters written by hand.
     */
    public String omega31;
    public String omega61;

    /**
     * Equivalent to the default constructor: it assigns nothing, so all 77 fields start as null
     * until a setter or a direct field write fills them.
     */
    public Recipe_Details() {
    }

    /**
     * Getters follow the alphabetical order of their names rather than field order, with each base
     * getter followed directly by its suffix-1 twin; each returns the stored reference, possibly
     * null.
     */
    public String getCalcium() {
        return calcium;
    }

    public String getCalcium1() {
        return calcium1;
    }

    public String getCarboHydrates() {
        return carboHydrates;
    }

    public String getCarboHydrates1() {
        return carboHydrates1;
    }

    public String getCaroteneVitA() {
        return caroteneVitA;
    }

    public String getCaroteneVitA1() {
        return caroteneVitA1;
    }

    public String getCr() {
        return cr;
    }

    public String getCr1() {
        return cr1;
    }

    public String getCu() {
        return cu;
    }

    public String getCu1() {
        return cu1;
    }

    public String getDiatery_Fiber() {
        return dietaryFiber;
    }

    public String getDiatery_Fiber1() {
        return dietaryFiber1;
    }

    public String getEnergy() {
        return energy;
    }

    public String getEnergy1() {
        return energy1;
    }

    public String getFat() {
        return fat;
    }

    public String getFat1() {
        return fat1;
    }

    /**
     * Returns folicAcidVitB2, not riboFlavinVitB2, which is read through getRiboFlayinVitB2.
     */
    public String getFolicAcidVitB2() {
        return folicAcidVitB2;
    }

    public String getFolicAcidVitB21() {
        return folicAcidVitB21;
    }

    public String getHistidine() {
        return histidine;
    }

    public String getHistidine1() {
        return histidine1;
    }

    public String getIron() {
        return iron;
    }

    public String getIron1() {
        return iron1;
    }

    public String getIsolucine() {
        return isoleucine;
    }

    public String getIsolucine1() {
        return isoleucine1;
    }

    public String getLeucine() {
        return leucine;
    }

    public String getLeucine1() {
        return leucine1;
    }

    public String getLysine() {
        return lysine;
    }

    public String getLysine1() {
        return lysine1;
    }

    public String getMethionine_Cystine() {
        return methionineCystine;
    }

    public String getMethionine_Cystine1() {
        return methionineCystine1;
    }

    public String getMg() {
        return mg;
    }

    public String getMg1() {
        return mg1;
    }

    public String getMn() {
        return mn;
    }

    public String getMn1() {
        return mn1;
    }

    public String getMo() {
        return mo;
    }

    public String getMo1() {
        return mo1;
    }

    public String getNiacinVitB3() {
        return niacinVitB3;
    }

    public String getNiacinVitB31() {
        return niacinVitB31;
    }

    public String getOmega3() {
        return omega3;
    }

    public String getOmega31() {
        return omega31;
    }

    public String getOmega6() {
        return omega6;
    }

    public String getOmega61() {
        return omega61;
    }

    public String getPhenylalanine_Tyrosine() {
        return phenylalanineTyrosine;
    }

    public String getPhenylalanine_Tyrosine1() {
        return phenylalanineTyrosine1;
    }

    public String getPhosphorus() {
        return phosphorus;
    }

    public String getPhosphorus1() {
        return phosphorus1;
    }

    public String getProtein() {
        return protein;
    }

    public String getProtein1() {
        return protein1;
    }

    /**
     * getRecipeID and getRecipeName sit inside the alphabetical run and have no suffix-1
     * counterpart.
     */
    public String getRecipeID() {
        return recipeID;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public String getRiboFlayinVitB2() {
        return riboFlavinVitB2;
    }

    public String getRiboFlayinVitB21() {
        return riboFlavinVitB21;
    }

    public String getSalenium() {
        return salenium;
    }

    public String getSalenium1() {
        return salenium1;
    }

    /**
     * sharingPeople is returned as text; any count it holds must be parsed by the caller, which
     * must also handle null.
     */
    public String getSharingPeople() {
        return sharingPeople;
    }

    public String getThiamineVitB1() {
        return thiamineVitB1;
    }

    public String getThiamineVitB11() {
        return thiamineVitB11;
    }

    public String getThreonine() {
        return threonine;
    }

    public String getThreonine1() {
        return threonine1;
    }

    public String getTryptophan() {
        return tryptophan;
    }

    public String getTryptophan1() {
        return tryptophan1;
    }

    public String getValine() {
        return valine;
    }

    public String getValine1() {
        return valine1;
    }

    /**
     * getVitaminB12 comes before getVitaminB6 because the names sort character by character and
     * '1' precedes '6'; getVitaminB121 is the twin of vitaminB12.
     */
    public String getVitaminB12() {
        return vitaminB12;
    }

    public String getVitaminB121() {
        return vitaminB121;
    }

    public String getVitaminB6() {
        return vitaminB6;
    }

    public String getVitaminB61() {
        return vitaminB61;
    }

    public String getVitaminC() {
        return vitaminC;
    }

    public String getVitaminC1() {
        return vitaminC1;
    }

    public String getVitaminD() {
        return vitaminD;
    }

    public String getVitaminD1() {
        return vitaminD1;
    }

    public String getVitaminE() {
        return vitaminE;
    }

    public String getVitaminE1() {
        return vitaminE1;
    }

    public String getVitaminK() {
        return vitaminK;
    }

    public String getVitaminK1() {
        return vitaminK1;
    }

    public String getZn() {
        return zn;
    }

    public String getZn1() {
        return zn1;
    }

    /**
     * Each setter stores its argument as given, including null or an empty string, and touches
     * only its own field, so updating a base value never updates its suffix-1 twin or the reverse.
     */
    public void setCalcium(String calcium) {
        this.calcium = calcium;
    }

    public void setCalcium1(String calcium1) {
        this.calcium1 = calcium1;
    }

    public void setCarboHydrates(String carboHydrates) {
        this.carboHydrates = carboHydrates;
    }

    public void setCarboHydrates1(String carboHydrates1) {
        this.carboHydrates1 = carboHydrates1;
    }

    public void setCaroteneVitA(String caroteneVitA) {
        this.caroteneVitA = caroteneVitA;
    }

    public void setCaroteneVitA1(String caroteneVitA1) {
        this.caroteneVitA1 = caroteneVitA1;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public void setCr1(String cr1) {
        this.cr1 = cr1;
    }

    public void setCu(String cu) {
        this.cu = cu;
    }

    public void setCu1(String cu1) {
        this.cu1 = cu1;
    }

    public void setDiatery_Fiber(String diatery_Fiber) {
        this.dietaryFiber = diatery_Fiber;
    }

    public void setDiatery_Fiber1(String diatery_Fiber1) {
        this.dietaryFiber1 = diatery_Fiber1;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public void setEnergy1(String energy1) {
        this.energy1 = energy1;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setFat1(String fat1) {
        this.fat1 = fat1;
    }

    public void setFolicAcidVitB2(String folicAcidVitB2) {
        this.folicAcidVitB2 = folicAcidVitB2;
    }

    public void setFolicAcidVitB21(String folicAcidVitB21) {
        this.folicAcidVitB21 = folicAcidVitB21;
    }

    public void setHistidine(String histidine) {
        this.histidine = histidine;
    }

    public void setHistidine1(String histidine1) {
        this.histidine1 = histidine1;
    }

    public void setIron(String iron) {
        this.iron = iron;
    }

    public void setIron1(String iron1) {
        this.iron1 = iron1;
    }

    public void setIsolucine(String isolucine) {
        this.isoleucine = isolucine;
    }

    public void setIsolucine1(String isolucine1) {
        this.isoleucine1 = isolucine1;
    }

    public void setLeucine(String leucine) {
        this.leucine = leucine;
    }

    public void setLeucine1(String leucine1) {
        this.leucine1 = leucine1;
    }

    public void setLysine(String lysine) {
        this.lysine = lysine;
    }

    public void setLysine1(String lysine1) {
        this.lysine1 = lysine1;
    }

    public void setMethionine_Cystine(String methionine_Cystine) {
        this.methionineCystine = methionine_Cystine;
    }

    public void setMethionine_Cystine1(String methionine_Cystine1) {
        this.methionineCystine1 = methionine_Cystine1;
    }

    public void setMg(String mg) {
        this.mg = mg;
    }

    public void setMg1(String mg1) {
        this.mg1 = mg1;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public void setMn1(String mn1) {
        this.mn1 = mn1;
    }

    public void setMo(String mo) {
        this.mo = mo;
    }

    public void setMo1(String mo1) {
        this.mo1 = mo1;
    }

    public void setNiacinVitB3(String niacinVitB3) {
        this.niacinVitB3 = niacinVitB3;
    }

    public void setNiacinVitB31(String niacinVitB31) {
        this.niacinVitB31 = niacinVitB31;
    }

    public void setOmega3(String omega3) {
        this.omega3 = omega3;
    }

    public void setOmega31(String omega31) {
        this.omega31 = omega31;
    }

    public void setOmega6(String omega6) {
        this.omega6 = omega6;
    }

    public void setOmega61(String omega61) {
        this.omega61 = omega61;
    }

    public void setPhenylalanine_Tyrosine(String phenylalanine_Tyrosine) {
        this.phenylalanineTyrosine = phenylalanine_Tyrosine;
    }

    public void setPhenylalanine_Tyrosine1(String phenylalanine_Tyrosine1) {
        this.phenylalanineTyrosine1 = phenylalanine_Tyrosine1;
    }

    public void setPhosphorus(String phosphorus) {
        this.phosphorus = phosphorus;
    }

    public void setPhosphorus1(String phosphorus1) {
        this.phosphorus1 = phosphorus1;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setProtein1(String protein1) {
        this.protein1 = protein1;
    }

    /**
     * setRecipeID and setRecipeName accept any text; nothing here checks that the id is unique or
     * non-empty.
     */
    public void setRecipeID(String recipeID) {
        this.recipeID = recipeID;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public void setRiboFlayinVitB2(String riboFlayinVitB2) {
        this.riboFlavinVitB2 = riboFlayinVitB2;
    }

    public void setRiboFlayinVitB21(String riboFlayinVitB21) {
        this.riboFlavinVitB21 = riboFlayinVitB21;
    }

    public void setSalenium(String salenium) {
        this.salenium = salenium;
    }

    public void setSalenium1(String salenium1) {
        this.salenium1 = salenium1;
    }

    /**
     * sharingPeople is kept as text; setting a number string such as "4" stores those characters,
     * not an integer.
     */
    public void setSharingPeople(String sharingPeople) {
        this.sharingPeople = sharingPeople;
    }

    public void setThiamineVitB1(String thiamineVitB1) {
        this.thiamineVitB1 = thiamineVitB1;
    }

    public void setThiamineVitB11(String thiamineVitB11) {
        this.thiamineVitB11 = thiamineVitB11;
    }

    public void setThreonine(String threonine) {
        this.threonine = threonine;
    }

    public void setThreonine1(String threonine1) {
        this.threonine1 = threonine1;
    }

    public void setTryptophan(String tryptophan) {
        this.tryptophan = tryptophan;
    }

    public void setTryptophan1(String tryptophan1) {
        this.tryptophan1 = tryptophan1;
    }

    public void setValine(String valine) {
        this.valine = valine;
    }

    public void setValine1(String valine1) {
        this.valine1 = valine1;
    }

    public void setVitaminB12(String vitaminB12) {
        this.vitaminB12 = vitaminB12;
    }

    /**
     * Writes vitaminB121, the suffix-1 twin of vitaminB12, while setVitaminB12 just above writes
     * the base field.
     */
    public void setVitaminB121(String vitaminB121) {
        this.vitaminB121 = vitaminB121;
    }

    public void setVitaminB6(String vitaminB6) {
        this.vitaminB6 = vitaminB6;
    }

    public void setVitaminB61(String vitaminB61) {
        this.vitaminB61 = vitaminB61;
    }

    public void setVitaminC(String vitaminC) {
        this.vitaminC = vitaminC;
    }

    public void setVitaminC1(String vitaminC1) {
        this.vitaminC1 = vitaminC1;
    }

    public void setVitaminD(String vitaminD) {
        this.vitaminD = vitaminD;
    }

    public void setVitaminD1(String vitaminD1) {
        this.vitaminD1 = vitaminD1;
    }

    public void setVitaminE(String vitaminE) {
        this.vitaminE = vitaminE;
    }

    public void setVitaminE1(String vitaminE1) {
        this.vitaminE1 = vitaminE1;
    }

    public void setVitaminK(String vitaminK) {
        this.vitaminK = vitaminK;
    }

    public void setVitaminK1(String vitaminK1) {
        this.vitaminK1 = vitaminK1;
    }

    public void setZn(String zn) {
        this.zn = zn;
    }

    /**
     * Last setter; filling every field takes one call per field, 77 in all, since the class offers
     * only per-field setters.
     */
    public void setZn1(String zn1) {
        this.zn1 = zn1;
    }
}
