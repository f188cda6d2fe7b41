/*
 * Holds one member's nutrient report for one recipe as plain text. Alongside memberName, memberID,
 * recipeName and sharingPeople, each nutrient has three fields: a base value, an Alt value and an
 * Rda value. Every field is public, and every accessor only reads or writes one field, so direct
 * field access and the accessors see the same state. No value is parsed, checked or converted, so
 * unset fields read as null. Accessor names follow a fixed scheme: the plain name reaches the base
 * field, the same name with a 1 appended reaches the Alt field, and an RDA suffix reaches the Rda
 * field.
 */
package com.drabetro.dietkundli.Model;

import java.io.Serializable;

/**
 * Implementing Serializable with no declared serialVersionUID means Java serialization writes
 * every field here, all of them Strings, and computes the version id from the class shape. Adding,
 * removing or renaming a field therefore makes previously serialized instances unreadable by the
 * changed class.
 */
public class ShowKundali_Models implements Serializable {
    //memberName, memberID, recipeName, Protein, Fat, Carbohydrates, Diatery_Fiber, Energy, Maganese,
    public String memberName,memberID,recipeName,protein,fat,carboHydrates,dietaryFiber,energy,mn,proteinAlt,fatAlt,carboHydratesAlt,dietaryFiberAlt,energyAlt,mnAlt;

    //proteinRDA,fatRDA,carboHydratesRDA,dietaryFiberRDA,energyRDA,mnRDA,
    public String proteinRda,fatRda,carboHydratesRda,dietaryFiberRda,energyRda,mnRda;

    //Calcium, Vitamin_B1, Vitamin_B2, Phosphorus, Vitamin_B3, Vitamin_C,Vitamin_B6,
    public String calcium,thiamineVitB1,riboflavinVitB2,phosphorus,niacinVitB3,vitaminC,vitaminB6,
    calciumAlt,thiamineVitB1Alt,riboflavinVitB2Alt,phosphorusAlt,niacinVitB3Alt,vitaminCAlt,vitaminB6Alt;

    //CalciumRDA,Vitamin_B1RDA,Vitamin_B2RDA,PhosphorusRDA,Vitamin_B3RDA,Vitamin_CRDA,Vitamin_B6RDA,
    public String calciumRda,thiamineVitB1Rda,riboflavinVitB2Rda,phosphorusRda,niacinVitB3Rda,vitaminCRda,vitaminB6Rda;

    //Vitamin_B12,Copper,Iron,Histidine,Lysine,Threonine,Tryptophan,
    public String vitaminB12,cu,iron,histidine,lysine,threonine,tryptophan,
            vitaminB12Alt,cuAlt,ironAlt,histidineAlt,lysineAlt,threonineAlt,tryptophanAlt;

    //Vitamin_B12RDA,CuRDA,IronRDA,HistidineRDA,LysineRDA,ThreonineRDA,TryptophanRDA
    public String vitaminB12Rda,cuRda,ironRda,histidineRda,lysineRda,threonineRda,tryptophanRda;

    //Valine,Phenylalanine_Tyrosine,Methionine_Cystine,Isolucine,Leucine,Cr,Salenium,Zn,Mg,Mo,
    public String valine,phenylalanineTyrosine,methionineCystine,isoleucine,leucine,cr,salenium,zn,mg,mo,
            valineAlt,phenylalanineTyrosineAlt,methionineCystineAlt,isoleucineAlt,leucineAlt,crAlt,saleniumAlt,znAlt,mgAlt,moAlt;

    //ValineRDA,Phenylalanine_TyrosineRDA,Methionine_CystineRDA,IsolucineRDA,LeucineRDA,CrRDA,SaleniumRDA,ZnRDA,MgRDA,MoRDA
    public String valineRda,phenylalanineTyrosineRda,methionineCystineRda,isoleucineRda,leucineRda,crRda,saleniumRda,znRda,mgRda,moRda;

    //Vitamin_A,Vitamin_D,Vitamin_E,FoliAcid_VitB12,Vitamin_K,
    public String vitaminA,vitaminD,vitaminE,folicAcidVitB2,vitaminK,
            vitaminAAlt,vitaminDAlt,vitaminEAlt,folicAcidVitB2Alt,vitaminKAlt;

    //Vitamin_ARDA,Vitamin_DRDA,Vitamin_ERDA,FoliAcid_VitB12RDA,Vitamin_KRDA,
    public String vitaminARda,vitaminDRda,vitaminERda,folicAcidVitB2Rda,vitaminKRda;

    //Omega_3,Omega_6,
    public String omega3,omega6,
    omega3Alt,omega6Alt;

    //Omega_3RDA,Omega_6RDA,
    public String omega3Rda,omega6Rda;

    /**
     * sharingPeople is the one data field with no Alt or Rda partner. It is kept as text like the
     * rest, so a count such as "3" must be parsed by whoever reads it, and nothing here checks
     * that it is a number.
     */
    public String sharingPeople;

    //getters and setters
    public String getCalcium() {
        // Base-value getters such as this one return the field untouched. Before any setter or
        // direct assignment runs, the result is null, not an empty string or "0".
        return calcium;
    }

    /**
     * The 1 suffix reads the Alt field; there is no field called calcium1. After
     * setCalcium1("12"), getCalcium1() returns "12" and the public field calciumAlt also holds
     * "12", because both paths share that one field.
     */
    public String getCalcium1() {
        return calciumAlt;
    }

    /**
     * The RDA suffix reads the Rda field as stored text. To compare it with getCalcium(), a caller
     * must parse both values, and Double.parseDouble throws NumberFormatException on "" and
     * NullPointerException on null, so unset values need a check first.
     */
    public String getCalciumRDA() {
        return calciumRda;
    }

    public String getCarboHydrates() {
        return carboHydrates;
    }

    public String getCarboHydrates1() {
        return carboHydratesAlt;
    }

    public String getCarboHydratesRDA() {
        return carboHydratesRda;
    }

    /**
     * The accessor name says CaroteneVitA but the field is vitaminA, so searching by field name
     * misses this getter and its setter. Its partners follow the same naming: getCaroteneVitA1
     * reads vitaminAAlt and getCaroteneVitARDA reads vitaminARda.
     */
    public String getCaroteneVitA() {
        return vitaminA;
    }

    public String getCaroteneVitA1() {
        return vitaminAAlt;
    }

    public String getCaroteneVitARDA() {
        return vitaminARda;
    }

    /**
     * Two-letter names are used unchanged in the field and in all three accessors, so getCr,
     * getCr1 and getCrRDA read cr, crAlt and crRda.
     */
    public String getCr() {
        return cr;
    }

    public String getCr1() {
        return crAlt;
    }

    public String getCrRDA() {
        return crRda;
    }

    public String getCu() {
        return cu;
    }

    public String getCu1() {
        return cuAlt;
    }

    public String getCuRDA() {
        return cuRda;
    }

    /**
     * getDiatery_Fiber keeps that spelling while the field is dietaryFiber. Any rename must update
     * the getter, the setter and both the Alt and Rda pairs together, so each accessor stays bound
     * to its own field.
     */
    public String getDiatery_Fiber() {
        return dietaryFiber;
    }

    public String getDiatery_Fiber1() {
        return dietaryFiberAlt;
    }

    public String getDiatery_FiberRDA() {
        return dietaryFiberRda;
    }

    public String getEnergy() {
        return energy;
    }

    public String getEnergy1() {
        return energyAlt;
    }

    public String getEnergyRDA() {
        return energyRda;
    }

    public String getFat() {
        return fat;
    }

    public String getFat1() {
        return fatAlt;
    }

    public String getFatRDA() {
        return fatRda;
    }

    public String getFolicAcidVitB2() {
        return folicAcidVitB2;
    }

    /**
     * Here the 1 suffix is appended to a name that already ends in B2, and the getter reads
     * folicAcidVitB2Alt. It is the Alt accessor, not a separate B21 value.
     */
    public String getFolicAcidVitB21() {
        return folicAcidVitB2Alt;
    }

    public String getFolicAcidVitB2RDA() {
        return folicAcidVitB2Rda;
    }

    public String getHistidine() {
        return histidine;
    }

    public String getHistidine1() {
        return histidineAlt;
    }

    public String getHistidineRDA() {
        return histidineRda;
    }

    public String getIron() {
        return iron;
    }

    public String getIron1() {
        return ironAlt;
    }

    public String getIronRDA() {
        return ironRda;
    }

    /**
     * getIsolucine reads the field isoleucine, which is spelled differently. Its 1 and RDA forms
     * read isoleucineAlt and isoleucineRda.
     */
    public String getIsolucine() {
        return isoleucine;
    }

    public String getIsolucine1() {
        return isoleucineAlt;
    }

    public String getIsolucineRDA() {
        return isoleucineRda;
    }

    public String getLeucine() {
        return leucine;
    }

    public String getLeucine1() {
        return leucineAlt;
    }

    public String getLeucineRDA() {
        return leucineRda;
    }

    public String getLysine() {
        return lysine;
    }

    public String getLysine1() {
        return lysineAlt;
    }

    public String getLysineRDA() {
        return lysineRda;
    }

    /**
     * Each instance holds one memberID, one memberName and one recipeName, so several members or
     * recipes need one object per entry. These identity fields have no Alt or Rda forms.
     */
    public String getMemberID() {
        return memberID;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMethionine_Cystine() {
        return methionineCystine;
    }

    public String getMethionine_Cystine1() {
        return methionineCystineAlt;
    }

    public String getMethionine_CystineRDA() {
        return methionineCystineRda;
    }

    public String getMg() {
        return mg;
    }

    public String getMg1() {
        return mgAlt;
    }

    public String getMgRDA() {
        return mgRda;
    }

    public String getMn() {
        return mn;
    }

    public String getMn1() {
        return mnAlt;
    }

    public String getMnRDA() {
        return mnRda;
    }

    public String getMo() {
        return mo;
    }

    public String getMo1() {
        return moAlt;
    }

    public String getMoRDA() {
        return moRda;
    }

    public String getNiacinVitB3() {
        return niacinVitB3;
    }

    /**
     * getNiacinVitB31 is the 1-suffixed accessor for niacinVitB3Alt. The final 1 is the suffix;
     * the 3 belongs to the base name.
     */
    public String getNiacinVitB31() {
        return niacinVitB3Alt;
    }

    public String getNiacinVitB3RDA() {
        return niacinVitB3Rda;
    }

    public String getOmega3() {
        return omega3;
    }

    /**
     * As with other names ending in a digit, getOmega31 is omega3 plus the 1 suffix and returns
     * omega3Alt. getOmega61 below does the same for omega6Alt.
     */
    public String getOmega31() {
        return omega3Alt;
    }

    public String getOmega3RDA() {
        return omega3Rda;
    }

    public String getOmega6() {
        return omega6;
    }

    public String getOmega61() {
        return omega6Alt;
    }

    public String getOmega6RDA() {
        return omega6Rda;
    }

    public String getPhenylalanine_Tyrosine() {
        return phenylalanineTyrosine;
    }

    public String getPhenylalanine_Tyrosine1() {
        return phenylalanineTyrosineAlt;
    }

    public String getPhenylalanine_TyrosineRDA() {
        return phenylalanineTyrosineRda;
    }

    public String getPhosphorus() {
        return phosphorus;
    }

    public String getPhosphorus1() {
        return phosphorusAlt;
    }

    public String getPhosphorusRDA() {
        return phosphorusRda;
    }

    public String getProtein() {
        return protein;
    }

    public String getProtein1() {
        return proteinAlt;
    }

    public String getProteinRDA() {
        return proteinRda;
    }

    public String getRecipeName() {
        return recipeName;
    }

    /**
     * getRiboFlayinVitB2 keeps this spelling while the field is riboflavinVitB2, so the accessor
     * and the field do not match letter for letter.
     */
    public String getRiboFlayinVitB2() {
        return riboflavinVitB2;
    }

    public String getRiboFlayinVitB21() {
        return riboflavinVitB2Alt;
    }

    public String getRiboFlayinVitB2RDA() {
        return riboflavinVitB2Rda;
    }

    public String getSalenium() {
        return salenium;
    }

    public String getSalenium1() {
        return saleniumAlt;
    }

    public String getSaleniumRDA() {
        return saleniumRda;
    }

    /**
     * Unlike the nutrient getters, this one has no 1 or RDA partner, matching the single
     * sharingPeople field.
     */
    public String getSharingPeople(){
        return sharingPeople;
    }

    public String getThiamineVitB1() {
        return thiamineVitB1;
    }

    /**
     * getThiamineVitB11 reads thiamineVitB1Alt: VitB1 plus the 1 suffix, not a B11 value.
     */
    public String getThiamineVitB11() {
        return thiamineVitB1Alt;
    }

    public String getThiamineVitB1RDA() {
        return thiamineVitB1Rda;
    }

    public String getThreonine() {
        return threonine;
    }

    public String getThreonine1() {
        return threonineAlt;
    }

    public String getThreonineRDA() {
        return threonineRda;
    }

    public String getTryptophan() {
        return tryptophan;
    }

    public String getTryptophan1() {
        return tryptophanAlt;
    }

    public String getTryptophanRDA() {
        return tryptophanRda;
    }

    public String getValine() {
        return valine;
    }

    public String getValine1() {
        return valineAlt;
    }

    public String getValineRDA() {
        return valineRda;
    }

    public String getVitaminB12() {
        return vitaminB12;
    }

    /**
     * getVitaminB121 reads vitaminB12Alt, which is B12 plus the 1 suffix. getVitaminB61 and its
     * setter follow the same rule for vitaminB6Alt.
     */
    public String getVitaminB121() {
        return vitaminB12Alt;
    }

    public String getVitaminB12RDA() {
        return vitaminB12Rda;
    }

    public String getVitaminB6() {
        return vitaminB6;
    }

    public String getVitaminB61() {
        return vitaminB6Alt;
    }

    public String getVitaminB6RDA() {
        return vitaminB6Rda;
    }

    public String getVitaminC() {
        return vitaminC;
    }

    public String getVitaminC1() {
        return vitaminCAlt;
    }

    public String getVitaminCRDA() {
        return vitaminCRda;
    }

    public String getVitaminD() {
        return vitaminD;
    }

    public String getVitaminD1() {
        return vitaminDAlt;
    }

    public String getVitaminDRDA() {
        return vitaminDRda;
    }

    public String getVitaminE() {
        return vitaminE;
    }

    public String getVitaminE1() {
        return vitaminEAlt;
    }

    public String getVitaminERDA() {
        return vitaminERda;
    }

    public String getVitaminK() {
        return vitaminK;
    }

    public String getVitaminK1() {
        return vitaminKAlt;
    }

    public String getVitaminKRDA() {
        return vitaminKRda;
    }

    public String getZn() {
        return zn;
    }

    public String getZn1() {
        return znAlt;
    }

    /**
     * Every getter returns the stored reference. Because String is immutable, a caller cannot
     * change this object through the returned value; only a setter or a direct field write can.
     */
    public String getZnRDA() {
        return znRda;
    }

    /**
     * Each setter assigns its argument with no trimming, parsing or null check, so null, "" or a
     * non-numeric string is stored as given and the latest call wins. A direct write to the public
     * field has the same effect.
     */
    public void setCalcium(String calcium) {
        this.calcium = calcium;
    }

    /**
     * The parameter is named calcium1 but the target is calciumAlt. Every 1-suffixed setter writes
     * its matching Alt field the same way.
     */
    public void setCalcium1(String calcium1) {
        this.calciumAlt = calcium1;
    }

    public void setCalciumRDA(String calciumRDA) {
        this.calciumRda = calciumRDA;
    }

    public void setCarboHydrates(String carboHydrates) {
        this.carboHydrates = carboHydrates;
    }

    public void setCarboHydrates1(String carboHydrates1) {
        this.carboHydratesAlt = carboHydrates1;
    }

    public void setCarboHydratesRDA(String carboHydratesRDA) {
        this.carboHydratesRda = carboHydratesRDA;
    }

    /**
     * Writes vitaminA, the field that getCaroteneVitA reads. Changing one side of this pair
     * without the other would leave a stored value unreachable through the accessors.
     */
    public void setCaroteneVitA(String caroteneVitA) {
        this.vitaminA = caroteneVitA;
    }

    public void setCaroteneVitA1(String caroteneVitA1) {
        this.vitaminAAlt = caroteneVitA1;
    }

    public void setCaroteneVitARDA(String caroteneVitARDA) {
        this.vitaminARda = caroteneVitARDA;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public void setCr1(String cr1) {
        this.crAlt = cr1;
    }

    public void setCrRDA(String crRDA) {
        this.crRda = crRDA;
    }

    public void setCu(String cu) {
        this.cu = cu;
    }

    public void setCu1(String cu1) {
        this.cuAlt = cu1;
    }

    public void setCuRDA(String cuRDA) {
        this.cuRda = cuRDA;
    }

    /**
     * Writes dietaryFiber, despite the Diatery_Fiber spelling in the method name.
     */
    public void setDiatery_Fiber(String diatery_Fiber) {
        this.dietaryFiber = diatery_Fiber;
    }

    public void setDiatery_Fiber1(String diatery_Fiber1) {
        this.dietaryFiberAlt = diatery_Fiber1;
    }

    public void setDiatery_FiberRDA(String diatery_FiberRDA) {
        this.dietaryFiberRda = diatery_FiberRDA;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public void setEnergy1(String energy1) {
        this.energyAlt = energy1;
    }

    public void setEnergyRDA(String energyRDA) {
        this.energyRda = energyRDA;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setFat1(String fat1) {
        this.fatAlt = fat1;
    }

    public void setFatRDA(String fatRDA) {
        this.fatRda = fatRDA;
    }

    public void setFolicAcidVitB2(String folicAcidVitB2) {
        this.folicAcidVitB2 = folicAcidVitB2;
    }

    public void setFolicAcidVitB21(String folicAcidVitB21) {
        this.folicAcidVitB2Alt = folicAcidVitB21;
    }

    public void setFolicAcidVitB2RDA(String folicAcidVitB2RDA) {
        this.folicAcidVitB2Rda = folicAcidVitB2RDA;
    }

    public void setHistidine(String histidine) {
        this.histidine = histidine;
    }

    public void setHistidine1(String histidine1) {
        this.histidineAlt = histidine1;
    }

    public void setHistidineRDA(String histidineRDA) {
        this.histidineRda = histidineRDA;
    }

    public void setIron(String iron) {
        this.iron = iron;
    }

    public void setIron1(String iron1) {
        this.ironAlt = iron1;
    }

    public void setIronRDA(String ironRDA) {
        this.ironRda = ironRDA;
    }

    /**
     * Writes isoleucine; callers must use the setIsolucine spelling.
     */
    public void setIsolucine(String isolucine) {
        this.isoleucine = isolucine;
    }

    public void setIsolucine1(String isolucine1) {
        this.isoleucineAlt = isolucine1;
    }

    public void setIsolucineRDA(String isolucineRDA) {
        this.isoleucineRda = isolucineRDA;
    }

    public void setLeucine(String leucine) {
        this.leucine = leucine;
    }

    public void setLeucine1(String leucine1) {
        this.leucineAlt = leucine1;
    }

    public void setLeucineRDA(String leucineRDA) {
        this.leucineRda = leucineRDA;
    }

    public void setLysine(String lysine) {
        this.lysine = lysine;
    }

    public void setLysine1(String lysine1) {
        this.lysineAlt = lysine1;
    }

    public void setLysineRDA(String lysineRDA) {
        this.lysineRda = lysineRDA;
    }

    /**
     * Sets only the ID. memberName is set separately, and nothing here keeps the two consistent
     * with each other.
     */
    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMethionine_Cystine(String methionine_Cystine) {
        this.methionineCystine = methionine_Cystine;
    }

    public void setMethionine_Cystine1(String methionine_Cystine1) {
        this.methionineCystineAlt = methionine_Cystine1;
    }

    public void setMethionine_CystineRDA(String methionine_CystineRDA) {
        this.methionineCystineRda = methionine_CystineRDA;
    }

    public void setMg(String mg) {
        this.mg = mg;
    }

    public void setMg1(String mg1) {
        this.mgAlt = mg1;
    }

    public void setMgRDA(String mgRDA) {
        this.mgRda = mgRDA;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public void setMn1(String mn1) {
        this.mnAlt = mn1;
    }

    public void setMnRDA(String mnRDA) {
        this.mnRda = mnRDA;
    }

    public void setMo(String mo) {
        this.mo = mo;
    }

    public void setMo1(String mo1) {
        this.moAlt = mo1;
    }

    public void setMoRDA(String moRDA) {
        this.moRda = moRDA;
    }

    public void setNiacinVitB3(String niacinVitB3) {
        this.niacinVitB3 = niacinVitB3;
    }

    public void setNiacinVitB31(String niacinVitB31) {
        this.niacinVitB3Alt = niacinVitB31;
    }

    public void setNiacinVitB3RDA(String niacinVitB3RDA) {
        this.niacinVitB3Rda = niacinVitB3RDA;
    }

    public void setOmega3(String omega3) {
        this.omega3 = omega3;
    }

    public void setOmega31(String omega31) {
        this.omega3Alt = omega31;
    }

    public void setOmega3RDA(String omega3RDA) {
        this.omega3Rda = omega3RDA;
    }

    public void setOmega6(String omega6) {
        this.omega6 = omega6;
    }

    public void setOmega61(String omega61) {
        this.omega6Alt = omega61;
    }

    public void setOmega6RDA(String omega6RDA) {
        this.omega6Rda = omega6RDA;
    }

    public void setPhenylalanine_Tyrosine(String phenylalanine_Tyrosine) {
        this.phenylalanineTyrosine = phenylalanine_Tyrosine;
    }

    public void setPhenylalanine_Tyrosine1(String phenylalanine_Tyrosine1) {
        this.phenylalanineTyrosineAlt = phenylalanine_Tyrosine1;
    }

    public void setPhenylalanine_TyrosineRDA(String phenylalanine_TyrosineRDA) {
        this.phenylalanineTyrosineRda = phenylalanine_TyrosineRDA;
    }

    public void setPhosphorus(String phosphorus) {
        this.phosphorus = phosphorus;
    }

    public void setPhosphorus1(String phosphorus1) {
        this.phosphorusAlt = phosphorus1;
    }

    public void setPhosphorusRDA(String phosphorusRDA) {
        this.phosphorusRda = phosphorusRDA;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setProtein1(String protein1) {
        this.proteinAlt = protein1;
    }

    public void setProteinRDA(String proteinRDA) {
        this.proteinRda = proteinRDA;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    /**
     * Writes riboflavinVitB2 under the RiboFlayin spelling of the accessor name.
     */
    public void setRiboFlayinVitB2(String riboFlayinVitB2) {
        this.riboflavinVitB2 = riboFlayinVitB2;
    }

    public void setRiboFlayinVitB21(String riboFlayinVitB21) {
        this.riboflavinVitB2Alt = riboFlayinVitB21;
    }

    public void setRiboFlayinVitB2RDA(String riboFlayinVitB2RDA) {
        this.riboflavinVitB2Rda = riboFlayinVitB2RDA;
    }

    public void setSalenium(String salenium) {
        this.salenium = salenium;
    }

    public void setSalenium1(String salenium1) {
        this.saleniumAlt = salenium1;
    }

    public void setSaleniumRDA(String saleniumRDA) {
        this.saleniumRda = saleniumRDA;
    }

    /**
     * Stores the sharingPeople text as given; a count such as "2" is not validated here.
     */
    public void setSharingPeople(String sharingPeople){
        this.sharingPeople=sharingPeople;
    }

    public void setThiamineVitB1(String thiamineVitB1) {
        this.thiamineVitB1 = thiamineVitB1;
    }

    public void setThiamineVitB11(String thiamineVitB11) {
        this.thiamineVitB1Alt = thiamineVitB11;
    }

    public void setThiamineVitB1RDA(String thiamineVitB1RDA) {
        this.thiamineVitB1Rda = thiamineVitB1RDA;
    }

    public void setThreonine(String threonine) {
        this.threonine = threonine;
    }

    public void setThreonine1(String threonine1) {
        this.threonineAlt = threonine1;
    }

    public void setThreonineRDA(String threonineRDA) {
        this.threonineRda = threonineRDA;
    }

    public void setTryptophan(String tryptophan) {
        this.tryptophan = tryptophan;
    }

    public void setTryptophan1(String tryptophan1) {
        this.tryptophanAlt = tryptophan1;
    }

    public void setTryptophanRDA(String tryptophanRDA) {
        this.tryptophanRda = tryptophanRDA;
    }

    public void setValine(String valine) {
        this.valine = valine;
    }

    public void setValine1(String valine1) {
        this.valineAlt = valine1;
    }

    public void setValineRDA(String valineRDA) {
        this.valineRda = valineRDA;
    }

    public void setVitaminB12(String vitaminB12) {
        this.vitaminB12 = vitaminB12;
    }

    /**
     * Writes vitaminB12Alt; the method name is B12 followed by the 1 suffix.
     */
    public void setVitaminB121(String vitaminB121) {
        this.vitaminB12Alt = vitaminB121;
    }

    public void setVitaminB12RDA(String vitaminB12RDA) {
        this.vitaminB12Rda = vitaminB12RDA;
    }

    public void setVitaminB6(String vitaminB6) {
        this.vitaminB6 = vitaminB6;
    }

    public void setVitaminB61(String vitaminB61) {
        this.vitaminB6Alt = vitaminB61;
    }

    public void setVitaminB6RDA(String vitaminB6RDA) {
        this.vitaminB6Rda = vitaminB6RDA;
    }

    public void setVitaminC(String vitaminC) {
        this.vitaminC = vitaminC;
    }

    public void setVitaminC1(String vitaminC1) {
        this.vitaminCAlt = vitaminC1;
    }

    public void setVitaminCRDA(String vitaminCRDA) {
        this.vitaminCRda = vitaminCRDA;
    }

    public void setVitaminD(String vitaminD) {
        this.vitaminD = vitaminD;
    }

    public void setVitaminD1(String vitaminD1) {
        this.vitaminDAlt = vitaminD1;
    }

    public void setVitaminDRDA(String vitaminDRDA) {
        this.vitaminDRda = vitaminDRDA;
    }

    public void setVitaminE(String vitaminE) {
        this.vitaminE = vitaminE;
    }

    public void setVitaminE1(String vitaminE1) {
        this.vitaminEAlt = vitaminE1;
    }

    public void setVitaminERDA(String vitaminERDA) {
        this.vitaminERda = vitaminERDA;
    }

    public void setVitaminK(String vitaminK) {
        this.vitaminK = vitaminK;
    }

    public void setVitaminK1(String vitaminK1) {
        this.vitaminKAlt = vitaminK1;
    }

    public void setVitaminKRDA(String vitaminKRDA) {
        this.vitaminKRda = vitaminKRDA;
    }

    public void setZn(String zn) {
        this.zn = zn;
    }

    public void setZn1(String zn1) {
        this.znAlt = zn1;
    }

    /**
     * Writes znRda, completing the base, 1 and RDA setters for zn. A nutrient added to this class
     * needs three fields and six accessors in the same pattern to fit the scheme.
     */
    public void setZnRDA(String znRDA) {
        this.znRda = znRDA;
    }
}
