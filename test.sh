set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target
cd target
for a in *.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || res="$res -S $d/res"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -I /usr/share/android-framework-res/framework-res.apk -J classes -F res.apk --extra-packages androidx.appcompat:androidx.core
javac -d classes $(find classes -name R.java)
cd ..
mvn -q test
