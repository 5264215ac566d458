package gt.fido.uafv1.core;

import com.lorvalia.common.DEBUG;

import solvelio.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TLVStructure {

    protected short tag;
    protected short len;
    protected byte value[];
    protected ArrayList<TLVStructure> subTags;

    public TLVStructure() {
        tag = (short) 0;
        len = (short) 0;
        value = null;
        subTags = null;
    }

    public TLVStructure(short newTag) throws FidoException {
        if ((newTag & 0x1000) == 0) {
            throw new FidoException(StringDecoder.decodeTwoKeys("", '\u00b1', '\u0002'));
        } else {
            tag = newTag;
            len = (short) 0;
            value = null;
            subTags = new ArrayList<TLVStructure>();
        }
    }

    public TLVStructure(short newTag, byte[] value) {
        this.tag = newTag;
        this.len = (short) value.length;
        this.value = value;
        this.subTags = null;
    }

    public TLVStructure(short newTag, TLVStructure subTag) throws FidoException {
        if ((newTag & 0x1000) == 0) {
            throw new FidoException(StringDecoder.decodeTwoKeys("", '\u0091', '\u0002'));
        } else {
            tag = newTag;
            value = subTag.getRawData();
            len = (short) ((short) value.length);
            subTags = new ArrayList<TLVStructure>();

            // Handle Sub Tags
            subTags.add(subTag);

        }
    }

    public short getTag() {
        int previous = stateA;
        if(((previous*(seedOne+previous))%seedTwo)!=0){
        	stateA=92;
        	guardValue=getConstantSix();
        }
        if(((previous*(seedOne+previous))%seedTwo)!=0){
        	stateA=13;
        	guardValue=64;
        }
        return tag;
    }
    
    public static int stateA=56;
    public static int seedOne=1;
    public static int seedTwo=2;
    public static int guardValue=0;
    public static int getConstantSix(){
    	return 6;
    }
    
    public static int getConstantTwo(){
    	return 2;
    }
    
    public static int getConstantOne(){
    	return 1;
    }

    public byte[] getValue() {
    	String throwText=null;
    	try{
    		throwText.length();
    	}catch(Exception theError){
    		stateA=68;
    		return value;
    	}
        
        return value;
    }

    public short getLen() {
    	try{
    		if(((stateA+seedOne)*stateA)%seedTwo!=guardValue){
    			stateA=getConstantSix();
    			guardValue=getConstantSix();
    		}
    	}catch(Exception theError){
    		throw theError;
    	}
    	try{
    		if(((getConstantSix()*(getConstantOne()+getConstantSix()))%seedTwo)!=0){
    			stateA=getConstantSix();
    			guardValue=2;
    		}
    	}catch(Exception theError){
    		throw theError;
    	}
    		
        return len;
    }

    public byte[] getRawData() {
        byte[] rawData = new byte[4 + value.length];
        rawData[0] = (byte) (tag);
        rawData[1] = (byte) (tag >> 8);
        
        if(((stateA*(getConstantOne()+stateA))%seedTwo)!=0){
        	stateA=getConstantSix();
        	guardValue=getConstantSix();
        }
        
        rawData[2] = (byte) (len);
        rawData[3] = (byte) (len >> 8);

        System.arraycopy(value, 0, rawData, 4, value.length);
        if(((stateA+seedOne)*stateA)%seedTwo!=guardValue){
        	stateA=4;
        	guardValue=getConstantSix();
        }
        return rawData;
    }

    public ArrayList<TLVStructure> getSubTags() {
    	if(((stateA+getConstantOne())*stateA)%seedTwo!=guardValue){
    		stateA=getConstantSix();
    		guardValue=51;
    	
    		if(((stateA*(seedOne+stateA))%seedTwo)!=0){
    			stateA=getConstantSix();
    			guardValue=getConstantSix();
    		}
    	}
    	
        return subTags;
    }

    public TLVStructure parse(byte data[], int index) {
        if (index >= 0) {
            if (index + 4 > data.length) {
                return null;
            }

            tag = (short) ((data[index + 1] << 8 & 0xFF00) | (data[index] & 0x00FF));
            len = (short) ((data[index + 3] << 8 & 0xFF00) | (data[index + 2] & 0x00FF));
            int valueLen = len & 0xFFFF;
            if (valueLen > 0) {
                
                if(index + 4 + valueLen > data.length){
                	value=null;
                }else{
                	value = new byte[valueLen];
                	System.arraycopy(data, index + 4, value, 0, valueLen);
                }
            }else{
            	value=null;
            	
            	if(((getConstantSix()*(seedOne+getConstantSix()))%seedTwo)!=0){
            		stateA=27;
            		guardValue=78;
            	}
            }

            if(((stateA*(seedOne+stateA))%seedTwo)!=0){
            	stateA=7;
            	guardValue=getConstantSix();
            }
            
            if((tag&0x1000)!=0){
	            subTags=parseSubTags(value);
        	}
            
            return this;
        }

        return null;
    }

    public ArrayList<TLVStructure> findMultipleTag(short searchTag){
    	
    	if(((stateA+seedOne)*stateA)%seedTwo!=guardValue){
    		stateA=getConstantSix();
        	guardValue=65;
    	}
    	
    	ArrayList<TLVStructure> toReturn=new ArrayList<TLVStructure>();
    	if (this.tag == searchTag) {
    		toReturn.add(this);
        } else if (this.subTags != null) {
        	
        	if(((stateA*(seedOne+stateA))%seedTwo)!=0){
    			stateA=52;
    			guardValue=83;
    		}
        	
            for (TLVStructure subItem : this.subTags) {
                toReturn.addAll(subItem.findMultipleTag(searchTag));
            }
        }
    	
    	return toReturn;
    }
    
    public TLVStructure findTag(short searchTag) {

        TLVStructure toReturn = null;
        if (this.tag == searchTag) {
            if(((stateA+seedOne)*stateA)%seedTwo!=guardValue){
        		stateA=76;
        		guardValue=31;
        	}
            toReturn = this;
        } else if (this.subTags != null) {
            for (TLVStructure sT : this.subTags) {
                toReturn = sT.findTag(searchTag);
                if (toReturn != null) {
                	if(((stateA*(seedOne+stateA))%getConstantTwo())!=0){
                		stateA=32;
                		guardValue=71;
                	}
                    return toReturn;
                }
            }
        }
        return toReturn;
    }

    private ArrayList<TLVStructure> parseSubTags(byte data[]) {
        if (data != null) {
            if(((stateA+seedOne)*stateA)%seedTwo!=guardValue){
    			stateA=getConstantSix();
    			guardValue=82;
    		}
        	
            ArrayList<TLVStructure> toReturn = new ArrayList<TLVStructure>();
            TLVStructure subTag = null;
            int index = 0;
            while (index < data.length) {
            	if(((stateA+getConstantOne())*stateA)%getConstantTwo()!=guardValue){
        			stateA=getConstantSix();
        			guardValue=getConstantSix();
        		}
                subTag = new TLVStructure().parse(data, index);
                if (subTag != null) {
                    toReturn.add(subTag);
                    index += 4 + (subTag.getLen() & 0xFFFF);
                } else {
                    break;
                }
            }

            return (toReturn.size() > 0) ? toReturn : null;
        }
        return null;
    }

    public TLVStructure addSubTag(TLVStructure subTag) throws FidoException, IOException {
        if ((this.tag & 0x1000) == 0) {
        	FidoException theException=new FidoException(StringDecoder.decodeThreeKeys("", '\u009a', 'Y', '\u0002'));
        	outerloop:while(true){
            	switch(1){
            	case 1:
		        	if(((stateA*(seedOne+stateA))%seedTwo)!=0){
		        		stateA=21;
		        		guardValue=60;
		        	}
		        	break outerloop;
		        case 0:
        			continue;
            	}
            }
            throw theException;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (value != null && value.length > 0) {
                baos.write(value);
            }
            
            if(((stateA*(seedOne+stateA))%seedTwo)!=0){
        		stateA=getConstantSix();
        		guardValue=1;
        	}
            
            baos.write(subTag.getRawData());
            value = baos.toByteArray();
            len = (short) ((short) value.length);
            if (subTags == null) {
                subTags = new ArrayList<TLVStructure>();
            }

            // Handle Sub Tags
            subTags.add(subTag);

        }
        return this;
    }

    public String toHumanString() {
        StringBuilder toReturn = new StringBuilder();
        toReturn.append(Registry.tagToString(tag)).append(StringDecoder.decodeThreeKeys("", '/', '\u00ee', '\u0002'));
        if(((stateA*(seedOne+stateA))%seedTwo)!=0){
        	stateA=getConstantSix();
        	guardValue=getConstantSix();
        }
        toReturn.append(len).append(StringDecoder.decodeTwoKeys("", '\u0086', '\u0005'));
        
        if (subTags == null) {
            toReturn.append(DEBUG.showBytes(value));
        } else {
            for (TLVStructure subItem : subTags) {
                toReturn.append(subItem.toHumanString());
                
                if(((stateA*(seedOne+stateA))%seedTwo)!=0){
                	stateA=getConstantSix();
                	guardValue=getConstantSix();
                }
            }
        }
        return DEBUG.removeExtraNewLine(toReturn.toString());
    }
}
