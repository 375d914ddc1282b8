# Unpacks the AARs that Maven fetched and makes R with Debian's aapt (see README).
set -e
cd target; rm -rf aar-x r; mkdir -p aar-x aar-classes r classes
pkgs=(); res=()
for a in aar/*.aar; do
  d=aar-x/$(basename $a .aar); unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d aar-classes
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  if [ -d $d/res ]; then
    find $d/res -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr) format="[^"]*" (name="android:)#\1 \2#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    res+=(-S $d/res)
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${pkgs[*]}") -J r -F resources.ap_
javac -nowarn -d aar-classes $(find r -name R.java)
cp -r aar-classes/. classes/
